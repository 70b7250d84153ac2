/*
 * Shows the user's payment QR code and lets them share it as an image or copy its text. onCreate
 * wires the views and calls getBitmapQr, which builds the bitmap off the main thread from
 * getQrText and pushes it through the BehaviorSubject to the ImageView. getQrText puts the msisdn
 * saved in the "prefs" preferences into the template, and generateHash wraps the result in a link
 * ending with four hex characters of its SHA-256. onDestroy disposes the subject subscription.
 */
package kg.beeline.odp.ui.balance.qr_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.common.util.Hex;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Objects;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kg.beeline.core.ui.activity.CoreActivity;
import kg.beeline.odp.utils.balance.ClipboardUtil;
import kg.beeline.odp.utils.balance.QRUtil;
import kg.beeline.odp.utils.balance.ShareUtil;

public class MyQRActivity extends CoreActivity {
    /**
     * getQrText replaces the literal digits 996666666666 with the saved msisdn, so edit this
     * template together with that replace call.
     */
    private static final String qrText = "00020101021132510014c2c.balance.kg01014101299666666666612021113021233140110intransfer5204601253034175910balance.kg";
    private static final String ewalletQrText = "00020101021132510014c2c.balance.kg01015101299666666666612021113021233140110intransfer5204601253034175910balance.kg";
    private ImageView generationQRCode;
    private final int qRcodeWidth = 450;
    private TextView paymentLink;
    private View txtQRCOde;
    ProgressBar progressBar;
    private MessageDigest messageDigest;
    private LinearLayout shareQR;
    /**
     * Holds the latest bitmap or error from generation, and the ImageView subscriber receives it
     * on the main thread.
     */
    BehaviorSubject<Bitmap> subject;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private String virtualCardQrLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(kg.beeline.odp.R.layout.qr_code_read);

        generationQRCode = findViewById(kg.beeline.odp.R.id.qr_code_generation);
        findViewById(kg.beeline.odp.R.id.qr_code_read_share_qr_btn).setOnClickListener(view -> shareQrCode());
        findViewById(kg.beeline.odp.R.id.qr_code_read_share_link).setOnClickListener(view -> shareLink());
        paymentLink = findViewById(kg.beeline.odp.R.id.payment_link);
        paymentLink.setText(getPaymentLink());
        txtQRCOde = findViewById(kg.beeline.odp.R.id.text_qr_code_generation);
        txtQRCOde.setVisibility(View.GONE);

        shareQR = findViewById(kg.beeline.odp.R.id.qr_share);
        // Sets the share bar's bottom margin to the system-bar bottom inset so it sits above the
        // navigation bar, and returning CONSUMED keeps the insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(shareQR, (view, windowInsets) -> {
            Insets inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = inset.bottom;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        });

        progressBar = findViewById(kg.beeline.odp.R.id.progress_qr_code);
        progressBar.setVisibility(View.VISIBLE);
        subject = BehaviorSubject.create();
        getBitmapQr();
    }

    private void getBitmapQr() {
        // The ImageView subscribes before generation starts so the bitmap arrives as soon as the
        // subject gets it; errors are dropped and the image stays empty.
        disposable.add(subject
                .subscribe(bitmap -> generationQRCode.setImageBitmap(bitmap), throwable -> {}));

        // requireNonNull turns a null QR result into an error, since RxJava rejects null items.
        // doOnTerminate runs on success and on error, so the spinner is always hidden.
        Observable.defer(() -> Observable.just(Objects.requireNonNull(QRUtil.INSTANCE.makeQrFromText(getQrText(), qRcodeWidth))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    progressBar.setVisibility(View.VISIBLE);
                    txtQRCOde.setVisibility(View.GONE);
                })
                .doOnTerminate(() -> {
                    progressBar.setVisibility(View.GONE);
                    txtQRCOde.setVisibility(View.VISIBLE);
                })
                .subscribe(subject);
    }

    private String getQrText() {
            // With no saved msisdn, the empty default removes the digit run from the template
            // instead of putting a number in its place.
            String msisdn = getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("msisdn", "");
            return generateHash(qrText.replace("996666666666", msisdn));

    }

    private void shareQrCode() {
        try {
            // Before a bitmap is set, getDrawable is null and the cast throws; the exception is
            // swallowed, so the tap does nothing.
            Bitmap bitmap = ((BitmapDrawable)generationQRCode.getDrawable()).getBitmap();
            ShareUtil.INSTANCE.shareBitmap(this, bitmap, getString(kg.beeline.odp.R.string.share_qr_code));
        } catch (Exception ignore) {}
    }

    private void shareLink() {
        // Copies the recomputed QR text, not the payment_link text shown on screen.
        ClipboardUtil.INSTANCE.copyText(this, getQrText());
    }

    private String getPaymentLink() {
        String msisdn = getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("msisdn", "");
        return "https://balance.kg/p/" + msisdn;
    }
    private String generateHash(String originalString) {
        try {
            // A new digest is fetched on each call, and a missing SHA-256 provider is rethrown as
            // an unchecked exception.
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        final byte[] encodedhash = messageDigest.digest(originalString.getBytes(StandardCharsets.UTF_8));
        String hashString = Hex.bytesToStringLowercase(encodedhash);
        hashString = hashString.replace("-", "");
        // SHA-256 gives 32 bytes, or 64 hex characters, so a hash ending in ...9f3a yields "9f3a".
        String controlNumber = hashString.substring(hashString.length() - 4);
        // Unless the input equals virtualCardQrLink, the text, the literal "6304" and those four
        // characters are appended to the balance.kg link.
        return originalString.equals(virtualCardQrLink)
                ? originalString
                : "https://balance.kg/#" + originalString + "6304" + controlNumber;
    }

    @Override
    public void onDestroy() {
        // Disposing keeps the ImageView subscriber from running after the activity is gone.
        if (!disposable.isDisposed()) disposable.dispose();
        super.onDestroy();
    }
}
