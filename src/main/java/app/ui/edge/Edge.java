/*
 * Four screen edges as enum constants: left, right, top and bottom.
 */
package app.ui.edge;

public enum Edge {
    Left,
    Right,
    Top,
    Bottom
}
