/*
 * Checks getTotalMemory against the first line of the host's /proc/meminfo, read directly, so the
 * test needs a host that has that file.
 */
package main.platform.tools;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformServiceTest {
	@Test
	public void theMemoryIsAllOfMemTotalInMegabytes() throws Exception {
		// "MemTotal:       24567890 kB"
		String kilobytes = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+")[1];
		// Kilobytes are divided by 1000, not 1024: 24567890 kB gives 24567.89.
		assertEquals(Long.parseLong(kilobytes) / 1000.0, new PlatformService(null).getTotalMemory(), 0.001);
	}
}
