/*
 * An empty final class with no fields or methods. LevelScreen declares a field of this type.
 */
package app.scene.level;

public final class DataHolderTwo {
}
