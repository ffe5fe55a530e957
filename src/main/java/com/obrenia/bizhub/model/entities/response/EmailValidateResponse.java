/*
 * Reports one boolean result, exposed as the property valid through setValid and isValid.
 */
package com.obrenia.bizhub.model.entities.response;

public class EmailValidateResponse {

    private boolean isValid;

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public boolean isValid() {
        return isValid;
    }
}
