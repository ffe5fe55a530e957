// Stand-in for OtpView of the otpview library, which no registry serves here.
// An edit field for the reset token; the verification screens read it through getText().
package com.mukesh;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
