package legacycore;

/**
 * Empty base of app.legacy.LegacyCompatC.
 */
public class LegacyCore {
}
