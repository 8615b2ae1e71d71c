/*
 * Small stand-in for the old support library's android.support.v7.app.AppCompatActivity, written for this project
 * (stubs/): uCrop 2.2.0's UCropActivity extends it, and without it that class does not load, so UCrop.start cannot
 * even build its intent. With it the app's uCrop intents are sent; uCrop's own crop screen does not run here.
 */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
