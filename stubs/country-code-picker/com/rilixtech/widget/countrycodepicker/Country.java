// Stand-in for the rilixtech CountryCodePicker library (com.rilixtech.widget.countrycodepicker),
// written from this app's calls (CollectLeadFragment): one country with its dialling code.
package com.rilixtech.widget.countrycodepicker;

import java.util.Locale;

public class Country {
    private final String nameCode;
    private final String phoneCode;
    private final String name;

    public Country(String nameCode, String phoneCode, String name) {
        this.nameCode = nameCode;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    /** ISO 3166 region code, upper case ("US"). */
    public String getNameCode() {
        return nameCode;
    }

    /** Dialling code without the plus sign ("1"). */
    public String getPhoneCode() {
        return phoneCode;
    }

    /** The country's name in the device's language. */
    public String getName() {
        return name;
    }

    static Country forRegion(String region, int callingCode) {
        String code = region.toUpperCase(Locale.ROOT);
        return new Country(code, String.valueOf(callingCode),
                new Locale("", code).getDisplayCountry());
    }
}
