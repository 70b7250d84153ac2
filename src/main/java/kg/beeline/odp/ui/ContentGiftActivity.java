/*
 * Shows an offer described by the JSON in the "data" extra: a title, a description, one inflated
 * row per entry in "details" and an optional action button. The parsed object is kept in mOffer so
 * that clickGo can later route on "button_type" to a URL in Custom Tabs, ServiceActivity or
 * TariffActivity. The action_wa menu item logs an analytics event and opens the support link read
 * from Remote Config. A JSON error stops filling the screen partway and is only logged.
 */
package kg.beeline.odp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Picasso;

import java.util.regex.Pattern;

import kg.beeline.odp.R;
import kg.beeline.odp.includes.Helper;
import kg.beeline.odp.includes.RemoteConfgKey;
import kg.beeline.odp.ui.service.details.ServiceActivity;
import kg.beeline.odp.ui.tariff.details.TariffActivity;
import kg.beeline.odp.utils.MyAnalyticsImpl;
import kg.beeline.odp.utils.PatternEditableBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ContentGiftActivity extends AppCompatActivity {

    private Bundle mExtras;
    private String mOfferData;
    JSONObject mOffer;

    private TextView mTextTitle, mTextDesc;
    private LinearLayout mLayoutContent;
    private MaterialButton mBtnGo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_content_gift);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        getSupportActionBar().setElevation(0);

        initView();

        mExtras = getIntent().getExtras();
        // The "{}" default parses, but the getString for "desc_title" then throws, so a missing
        // extra leaves the texts empty, adds no rows and keeps the button as the layout sets it.
        mOfferData = mExtras.getString("data", "{}");

        try {
            // mOffer is assigned before any field is read, so clickGo still sees it even when a
            // later key is missing.
            mOffer = new JSONObject(mOfferData);

            mTextTitle.setText(mOffer.getString("desc_title"));
            mTextDesc.setText(mOffer.getString("desc"));

            // isNull is true both for an absent key and for a JSON null, so "details" is optional.
            if (!mOffer.isNull("details")) {
                // Clears any children defined in the layout, so only the rows built from JSON
                // remain.
                mLayoutContent.removeAllViews();
                JSONArray detailsArray = mOffer.getJSONArray("details");
                for (int i = 0; i < detailsArray.length(); i++) {
                    mLayoutContent.addView(getView(i, detailsArray.getJSONObject(i)));
                }
            }

            // The button appears only when both "btnText" and "button_type" are non-empty, which
            // is the same "button_type" check clickGo applies before routing.
            if (!mOffer.isNull("btnText") && !mOffer.getString("btnText").isEmpty()
                    && (!mOffer.isNull("button_type")) && !mOffer.getString("button_type").isEmpty()) {
                mBtnGo.setVisibility(View.VISIBLE);
                mBtnGo.setText(mOffer.getString("btnText"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Timber.e("onCreate %s", e.toString());
        }

    }

    private View getView(int position, JSONObject jsonObject) throws JSONException {
        // Inflating against mLayoutContent with attachToRoot false applies the parent's layout
        // params, and the caller adds the row itself.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.it_content_gift_details, mLayoutContent, false);
        TextView textTitle = layout.findViewById(R.id.text_title);
        TextView textDesc = layout.findViewById(R.id.text_desc);
        ImageView imageView = layout.findViewById(R.id.image_view);
        textTitle.setText(jsonObject.getString("title"));
        textDesc.setText(jsonObject.getString("desc"));

        // The first row gets one icon and every later row gets the second.
        if (position == 0) {
            Picasso.get().load(R.drawable.ic_content_gift_1).into(imageView);
        } else {
            Picasso.get().load(R.drawable.ic_content_gift_2).into(imageView);
        }

        // Codes that start with '*' or '#', have at least one digit, '*' or '#', and end with '#'
        // (for example "*100#") become tappable and open the dialer through getUSSDCallIntent.
        new PatternEditableBuilder().addPattern(Pattern.compile("[*#][0-9*#]+[#]"),
                ussd -> startActivity(Helper.getUSSDCallIntent(ussd))).into(textDesc);

        return layout;
    }

    private void initView() {
        mTextTitle = findViewById(R.id.text_title);
        mTextDesc = findViewById(R.id.text_desc);
        mLayoutContent = findViewById(R.id.layout_content);
        mBtnGo = findViewById(R.id.btn_go);
    }

    /**
     * Logs the help-center event with type and source, then hands the Remote Config WhatsApp link
     * to any app that handles ACTION_VIEW.
     */
    public void clickWrite() {

        MyAnalyticsImpl analytics = MyAnalyticsImpl.Companion.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("type", "call_center");
        bundle.putString("source", "home");
        analytics.logEvent("dial_help_center", bundle);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.getString(RemoteConfgKey.SUPPORT_WHATSAPP_LINK))));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content_gift, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The two id checks are independent, and the superclass always receives the item as well.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.action_wa) {
            clickWrite();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns without action when parsing failed or "button_type" is empty, and any type other
     * than "url", "service" or "tariff" also does nothing.
     */
    public void clickGo(View view) {
        if (mOffer == null) return;
        try {

            if (mOffer.isNull("button_type") || mOffer.getString("button_type").isEmpty()) return;

            String link_type = mOffer.getString("button_type");

            if (link_type.equals("url")) {
                // "button_url" must be present; otherwise the JSONException is caught and no tab
                // opens.
                String url = mOffer.getString("button_url");
                Helper.openCustomTabs(this, url);
            } else if (link_type.equals("service")) {
                Intent intent = new Intent(this, ServiceActivity.class);
                // Needs "serviceCode" and a numeric "offer_id". If either is missing, the
                // JSONException is caught and nothing opens.
                intent.putExtra("service_id", mOffer.getString("serviceCode"));
                intent.putExtra("cvm_offer_id", mOffer.getLong("offer_id"));
                startActivity(intent);
            } else if (link_type.equals("tariff")) {
                // Takes the same two extras as the service branch, with the same requirements, and
                // sends them to TariffActivity.
                Intent intent = new Intent(this, TariffActivity.class);
                intent.putExtra("service_id", mOffer.getString("serviceCode"));
                intent.putExtra("cvm_offer_id", mOffer.getLong("offer_id"));
                startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
