/*
 * Deprecated final subclass of legacybase.LegacyBase that adds no members of its own.
 */
package app.legacy;

@Deprecated
public final class LegacyCompatB extends legacybase.LegacyBase {
}
