/*
 * Shows a confirmation screen whose title, description and animation URL arrive as the
 * "page_title", "page_desc" and "url" intent extras. An empty or missing url hides the animation
 * view instead of loading it, and clickClose simply finishes the activity.
 */
package kg.beeline.odp.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import kg.beeline.odp.R;

public class AfterAddRequestActivity extends AppCompatActivity {

    private LottieAnimationView mAnimationView;
    private TextView mTextTitle;
    private TextView mTextDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_after_add);

        initView();

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with at least one extra.
        Bundle bundle = getIntent().getExtras();

        mTextTitle.setText(bundle.getString("page_title", ""));
        mTextDesc.setText(bundle.getString("page_desc", ""));
        String url = bundle.getString("url", "");

        if (url.isEmpty()) {
            mAnimationView.setVisibility(View.GONE);
        } else {
            mAnimationView.setAnimationFromUrl(url);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mAnimationView = findViewById(R.id.animation_view);
        mTextTitle = findViewById(R.id.text_title);
        mTextDesc = findViewById(R.id.text_desc);
    }

    public void clickClose(View view) {
        finish();
    }

}
