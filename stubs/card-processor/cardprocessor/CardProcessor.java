// Stand-in for the card processor's SDK, a payment service that is not rebuilt: written for this
// app from its own caller (AddNewCreditCardViewModel), not from any SDK. It sends nothing; it
// turns the card into an opaque token that the stand-in backend (stubs/api-server) reads back.
package cardprocessor;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Turns a card into a single-use token, as the processor's SDK does before the app's backend sees it. */
public final class CardProcessor {

    /** The card as typed: digits only, month 1 to 12, four-digit year. */
    public static final class Card {
        public final String number;
        public final int expMonth;
        public final int expYear;
        public final String cvc;

        public Card(String number, int expMonth, int expYear, String cvc) {
            this.number = number;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.cvc = cvc;
        }
    }

    private CardProcessor() {
    }

    /**
     * The token names the card's brand, last four digits and expiry, never its full number or CVC;
     * a random part makes each token single-use.
     */
    public static String createToken(Card card) {
        String number = card.number;
        String details = brand(number) + "|" + number.substring(number.length() - 4) + "|"
                + card.expMonth + "|" + card.expYear + "|" + UUID.randomUUID();
        return "tok_" + Base64.encodeToString(details.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The card network, from the number's leading digits. */
    static String brand(String number) {
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if (number.startsWith("4")) return "Visa";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "MasterCard";
        if (two == 34 || two == 37) return "American Express";
        if (number.startsWith("6011") || two == 65) return "Discover";
        if (two == 35) return "JCB";
        if (two == 36 || two == 38 || (four >= 3000 && four <= 3059)) return "Diners Club";
        if (two == 62) return "UnionPay";
        return "Unknown";
    }
}
