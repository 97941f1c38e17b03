package app.webkit;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Hands out the WebView provider's converter between its own webkit objects and the androidx.webkit ones.
 */
public interface WebkitConverterProvider {
    /**
     * Callers convert between the provider's webkit objects and the androidx.webkit ones through
     * this converter.
     */
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
