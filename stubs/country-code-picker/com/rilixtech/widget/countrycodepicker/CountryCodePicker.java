// Stand-in for the rilixtech CountryCodePicker library (com.rilixtech.widget.countrycodepicker),
// written from this app's calls (CollectLeadFragment). A label shows the selected country's
// dialling code; a tap opens a list of the countries libphonenumber knows, and picking one selects
// it and tells the listener. The registered phone field can be formatted as the user types.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodePicker extends RelativeLayout {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private static final String DEFAULT_REGION = "US";

    /** The selected country (the United States until another is chosen). */
    public Country q;
    /** Show the country's full name in the label. */
    public boolean u;
    /** Show the country's name code ("US") in the label. */
    public boolean E = true;
    /** Format the registered phone field for the selected country as the user types. */
    public boolean I = true;

    private final TextView label;
    private TextView registeredPhone;
    private TextWatcher formatter;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER_VERTICAL);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> showPicker());
        q = country(DEFAULT_REGION);
        showSelected();
    }

    /** Selects the country (the default one when null), updates the label and the formatter. */
    public void setSelectedCountry(Country country) {
        q = country != null ? country : country(DEFAULT_REGION);
        showSelected();
        if (formatter != null) {
            h();
        }
        if (listener != null) {
            listener.onCountrySelected(q);
        }
    }

    public void setRegisteredPhoneNumberTextView(TextView textView) {
        if (registeredPhone != null && formatter != null) {
            registeredPhone.removeTextChangedListener(formatter);
            formatter = null;
        }
        registeredPhone = textView;
    }

    /** Formats the registered phone field as a number of the selected country while typing. */
    public void h() {
        if (registeredPhone == null) {
            return;
        }
        if (formatter != null) {
            registeredPhone.removeTextChangedListener(formatter);
        }
        formatter = new PhoneNumberFormattingTextWatcher(q.getNameCode());
        registeredPhone.addTextChangedListener(formatter);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    private void showSelected() {
        StringBuilder text = new StringBuilder();
        if (u) {
            text.append(q.getName()).append(' ');
        }
        if (E) {
            text.append('(').append(q.getNameCode()).append(") ");
        }
        label.setText(text.append('+').append(q.getPhoneCode()).toString());
    }

    private void showPicker() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        final List<Country> countries = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            countries.add(Country.forRegion(region, util.getCountryCodeForRegion(region)));
        }
        Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        CharSequence[] items = new CharSequence[countries.size()];
        for (int i = 0; i < items.length; i++) {
            Country c = countries.get(i);
            items[i] = c.getName() + " (+" + c.getPhoneCode() + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> setSelectedCountry(countries.get(which)))
                .show();
    }

    private static Country country(String region) {
        return Country.forRegion(region, PhoneNumberUtil.getInstance().getCountryCodeForRegion(region));
    }
}
