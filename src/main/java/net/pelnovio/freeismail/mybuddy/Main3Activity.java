package net.pelnovio.freeismail.mybuddy;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen: opened from the chat screen's about panel, it shows the app's name and what the
 * app is.
 */
public class Main3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
    }
}
