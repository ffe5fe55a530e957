package com.obrenia.bizhub.mvp.views;

/**
 * Interface representing a View in a model view presenter (MVP) pattern.
 */
public interface View {
    void showMessage(String message);

    /**
     * Error callback carrying a code and details alongside the message.
     */
    void showErrorMessage(String message, String code, String details);

}
