/*
 * Holds one shared dialog reference and a welcome-dialog listener marker.
 */
package ui;

public final
    class
    DialogHolder
{

    public static
    androidx.appcompat.app.AlertDialog
    dialog;

    public interface
        WelcomeDialogListener

    {
    }

}
