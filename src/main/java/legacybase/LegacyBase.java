package legacybase;

/**
 * Empty base of app.legacy.LegacyCompatB.
 */
public class LegacyBase {
}
