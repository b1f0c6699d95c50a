/*
 * Device stand-in: the phone's dialogs and toasts in a window run. The Android dialogs that the app
 * shows (Robolectric only records them) appear over the game window as desktop dialogs with their
 * title, message, text field and buttons; a chosen button is clicked on Android's main thread, the
 * typed text put in the dialog's field first. Toasts show for two seconds near the bottom.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

final class WindowDialogs {
	/** Android's button order, left to right. */
	private static final int[] BUTTONS = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};
	/** The clicks chosen on the desktop, for Android's main thread. */
	private static final ConcurrentLinkedQueue<Runnable> clicks = new ConcurrentLinkedQueue<Runnable>();
	private static AlertDialog shown;
	private static Toast toast;
	/** The desktop dialog; touched on Swing's thread only. */
	private static JDialog window;

	private WindowDialogs() {
	}

	/** On Android's main thread: runs the chosen clicks, and mirrors the latest dialog and toast. */
	static void update() {
		for (Runnable click; (click = clicks.poll()) != null;) {
			click.run();
		}
		if (shown != null && !shown.isShowing()) {
			shown = null;
			SwingUtilities.invokeLater(WindowDialogs::close);
		}
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != shown && latest.isShowing()) {
			shown = latest;
			show(latest);
		}
		Toast latestToast = ShadowToast.getLatestToast();
		if (latestToast != null && latestToast != toast) {
			toast = latestToast;
			String text = ShadowToast.getTextOfLatestToast();
			SwingUtilities.invokeLater(() -> toast(text));
		}
	}

	private static void show(AlertDialog dialog) {
		CharSequence title = shadowOf(dialog).getTitle();
		TextView message = dialog.findViewById(android.R.id.message);
		String text = message != null && message.getText() != null ? message.getText().toString() : "";
		EditText edit = shadowOf(dialog).getView() instanceof EditText ? (EditText) shadowOf(dialog).getView() : null;
		String typed = edit != null ? edit.getText().toString() : null;
		List<Integer> which = new ArrayList<Integer>();
		List<String> labels = new ArrayList<String>();
		for (int w : BUTTONS) {
			Button button = dialog.getButton(w);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				which.add(w);
				labels.add(button.getText().toString());
			}
		}
		SwingUtilities.invokeLater(() -> {
			close();
			window = new JDialog();
			window.setUndecorated(true);
			window.setAlwaysOnTop(true);
			JPanel panel = new JPanel(new BorderLayout(8, 8));
			panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2),
					BorderFactory.createEmptyBorder(12, 12, 12, 12)));
			Box column = Box.createVerticalBox();
			if (title != null && title.length() > 0) {
				JLabel heading = new JLabel(title.toString());
				heading.setFont(heading.getFont().deriveFont(Font.BOLD, 16f));
				column.add(heading);
			}
			if (!text.isEmpty()) {
				JTextArea area = new JTextArea(text, 0, 28);
				area.setEditable(false);
				area.setLineWrap(true);
				area.setWrapStyleWord(true);
				area.setOpaque(false);
				area.setFocusable(false);
				column.add(area);
			}
			JTextField field = typed != null ? new JTextField(typed, 24) : null;
			if (field != null) {
				column.add(field);
			}
			panel.add(column, BorderLayout.CENTER);
			JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			for (int i = 0; i < which.size(); i++) {
				int w = which.get(i);
				JButton button = new JButton(labels.get(i));
				button.addActionListener(e -> {
					String answer = field != null ? field.getText() : null;
					clicks.add(() -> {
						if (answer != null) {
							edit.setText(answer);
						}
						dialog.getButton(w).performClick();
					});
					close();
				});
				row.add(button);
				window.getRootPane().setDefaultButton(button);
			}
			panel.add(row, BorderLayout.SOUTH);
			window.setContentPane(panel);
			window.pack();
			window.setLocationRelativeTo(null);
			window.setVisible(true);
			window.toFront();
			if (field != null) {
				field.requestFocus();
			}
		});
	}

	private static void close() {
		if (window != null) {
			window.dispose();
			window = null;
		}
	}

	private static void toast(String text) {
		JWindow popup = new JWindow();
		JLabel label = new JLabel(text);
		label.setOpaque(true);
		label.setBackground(Color.DARK_GRAY);
		label.setForeground(Color.WHITE);
		label.setBorder(BorderFactory.createEmptyBorder(8, 14, 8, 14));
		popup.add(label);
		popup.pack();
		popup.setLocationRelativeTo(null);
		popup.setLocation(popup.getX(), popup.getY() + 170);
		popup.setAlwaysOnTop(true);
		popup.setVisible(true);
		Timer timer = new Timer(2000, e -> popup.dispose());
		timer.setRepeats(false);
		timer.start();
	}
}
