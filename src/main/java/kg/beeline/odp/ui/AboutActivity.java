/*
 * Shows the about screen. onCreate inflates the layout, sets up a custom bar whose back image
 * closes the screen, and reports the screen to analytics. It then fills the version label and
 * wires three rows: a public offer page and a legal page, both opened through
 * Helper.openCustomTabs, and a plain-text share chooser. Each tap logs an analytics event before
 * acting.
 */
package kg.beeline.odp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import kg.beeline.data.common.ApiKeys;
import kg.beeline.odp.R;
import kg.beeline.odp.includes.Helper;
import kg.beeline.odp.utils.MyAnalyticsImpl;

public class AboutActivity extends AppCompatActivity {

    private Context mContext = this;
    private TextView mTextVersion;
    private LinearLayout mLayoutOffer, mLayoutPrivacy, mLayoutShare;
    private MyAnalyticsImpl mAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about);
        configureToolbar(getString(R.string.about_app));

        // Must run before the version text and listeners are set, because those fields stay null
        // until initView assigns them.
        initView();
        mAnalytics = MyAnalyticsImpl.Companion.getInstance(this);
        mAnalytics.setCurrentScreen(this, "about");

        // The version label comes from a format resource filled with two fixed arguments.
        mTextVersion.setText(getString(R.string.app_version, "3.75", String.valueOf(200300328)));

        mLayoutOffer.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("page", "about");
            mAnalytics.logEvent("view_public_offer", bundle);
            SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
            // The offer link uses the language saved under "initial_lang" in "prefs" and falls
            // back to "ru"; the privacy link below always uses "ru".
            String initialLanguage = prefs.getString("initial_lang", "ru");
            Helper.openCustomTabs(mContext, ApiKeys.webUrl() + initialLanguage + "/usloviya-konfidentsialnosti");
        });

        mLayoutPrivacy.setOnClickListener(view -> {
            mAnalytics.logEvent("view_privacy_offer");
            Helper.openCustomTabs(mContext, ApiKeys.webUrl() + "ru/legal-information");
        });

        mLayoutShare.setOnClickListener(view -> {
            mAnalytics.logEvent("share_app");
            ShareCompat.IntentBuilder.from(this)
                    .setType("text/plain")
                    .setChooserTitle("Поделиться ссылкой")
                    .setText("https://share.example/app")
                    .startChooser();
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mTextVersion = findViewById(R.id.text_version);
        mLayoutOffer = findViewById(R.id.layout_offer);
        mLayoutPrivacy = findViewById(R.id.layout_privacy);
        mLayoutShare = findViewById(R.id.layout_share);
    }

    /**
     * Uses the layout's own title and back-image views rather than the action bar.
     */
    private void configureToolbar(String title) {

        ImageView mImageBack = findViewById(R.id.app_bar_image_back);
        TextView mTextTitle = findViewById(R.id.app_bar_title);

        mTextTitle.setText(title);

        mImageBack.setOnClickListener(view -> finish());

    }

}
