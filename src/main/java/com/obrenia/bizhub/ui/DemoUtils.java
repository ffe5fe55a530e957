package com.obrenia.bizhub.ui;

/**
 * Helper the gallery adapters keep an instance of; the tiles themselves are built by each
 * adapter's getDefaultItems, so it carries no state of its own.
 */
public class DemoUtils {

    /**
     * An instance holds nothing, so there is nothing to set up.
     */
    public DemoUtils() {
    }
}
