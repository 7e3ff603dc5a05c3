/*
 * Turns raw scanned text into up to seven label/value rows on ScannerResultActivity, with one
 * entry point per content kind. Each entry point parses its format (vCard and iCalendar lines,
 * semicolon-separated KEY:value fields, mailto queries, SMS and geo URIs) into pairs. Each then
 * calls show, which writes the rows, sets the kind's icon and name, records resultType, the
 * preview and the raw text, and toggles the action button.
 */
package display;

import android.view.View;
import android.widget.TextView;

import com.velnonor.barcode_scanner.fragments.scanner.ScannerResultActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.AppConstants;
import app.scan.ScanConstants;

/**
 * Fills the result screen for one kind of content: labelled rows, the type icon and name, and
 * the activity's resultType, emptyLabel (history preview) and scanText. The kinds are the
 * ScanConstants indexes. Content that does not parse throws, so the caller can show it as text.
 */
public final class ResultDisplay {
    /**
     * Maps card field keys to row labels. N and FN share "Name:", so only one of them can fill
     * that row.
     */
    private static final String[][] CARD_LABELS = {{"N", "Name:"}, {"FN", "Name:"}, {"ORG", "Organization:"},
            {"TEL", "Phone:"}, {"EMAIL", "Email:"}, {"ADR", "Address:"}, {"BDAY", "Birthday:"}, {"URL", "Website:"},
            {"NOTE", "Note:"}};
    private final ScannerResultActivity activity;

    public ResultDisplay(ScannerResultActivity activity) {
        this.activity = activity;
    }

    public void showTextResult(String text) {
        show(0, text, "Text:", text);
    }

    public void showUrlResult(String text) {
        show(1, text, "URL:", text);
    }

    public void showVCardResult(String text) {
        // Lines may end in CRLF or LF; each line is a KEY;params:value entry for fields.
        showCard(2, text, text.split("\r?\n"));
    }

    public void showPhoneResult(String text) {
        // Skips a 4-character prefix: "tel:+123" shows "+123".
        show(3, text, "Phone:", text.substring(4));
    }

    public void showWifiResult(String text) {
        // Drops a 5-character prefix and splits on ';'. For example, "WIFI:S:home;T:WPA;P:pw;;"
        // gives S=home, T=WPA and P=pw. A missing key yields null, and its row is left out.
        Map<String, String> f = fields(text.substring(5).split(";"));
        show(4, text, "Name:", f.get("S"), "Type:", f.get("T"), "Password:", f.get("P"));
    }

    public void showEmailResult(String text) throws Exception {
        Map<String, String> f;
        if (text.toLowerCase(Locale.ROOT).startsWith("mailto:")) {
            String[] parts = text.substring(7).split("\\?", 2);
            f = new LinkedHashMap<>();
            f.put("TO", parts[0]);
            for (String pair : parts.length > 1 ? parts[1].split("&") : new String[0]) {
                String[] kv = pair.split("=", 2);
                // Keys are upper-cased to match the TO, SUB and BODY lookups. Values are
                // percent-decoded as UTF-8, so '+' becomes a space and a bad escape throws.
                f.put(kv[0].toUpperCase(Locale.ROOT), URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
            }
            // Copies SUBJECT into SUB, so both branches are read through the same key below.
            f.put("SUB", f.get("SUBJECT"));
        } else {
            // The other form skips a 7-character prefix, then reads ';'-separated KEY:value fields
            // such as TO:, SUB: and BODY:.
            f = fields(text.substring(7).split(";"));
        }
        // Always three rows: the send button reads address, subject and body by position.
        show(5, text, "To:", orEmpty(f.get("TO")), "Subject:", orEmpty(f.get("SUB")), "Body:", orEmpty(f.get("BODY")));
    }

    public void showSmsResult(String text) {
        // The limit of 3 keeps colons inside the message: "smsto:123:hi:there" gives number 123
        // and message "hi:there".
        String[] parts = text.split(":", 3);
        show(6, text, "Number:", parts[1], "Message:", parts.length > 2 ? parts[2] : "");
    }

    public void showCalendarResult(String text) {
        // iCalendar content lines; "DTSTART;TZID=X:value" is keyed as DTSTART because fields drops
        // parameters.
        Map<String, String> f = fields(text.split("\r?\n"));
        show(7, text, "Event Name:", f.get("SUMMARY"), "Start Time:", f.get("DTSTART"), "End Time:", f.get("DTEND"),
                "Location:", f.get("LOCATION"), "Description:", f.get("DESCRIPTION"));
    }

    public void showMeCardResult(String text) {
        // Skips a 7-character prefix, then hands the ';'-separated fields to showCard.
        showCard(8, text, text.substring(7).split(";"));
    }

    public void showFacebookResult(String text) {
        showLink(9, text);
    }

    public void showYouTubeResult(String text) {
        showLink(10, text);
    }

    public void showWhatsAppResult(String text) {
        showLink(11, text);
    }

    public void showInstagramResult(String text) {
        showLink(12, text);
    }

    public void showTwitterResult(String text) {
        showLink(13, text);
    }

    public void showGeoResult(String text) {
        // For example, "geo:48.1,11.5?q=cafe" gives latitude 48.1, longitude 11.5 and query cafe.
        // Without "?q=" the query is null, so its row is omitted.
        String[] query = text.substring(4).split("\\?q=", 2);
        String[] coords = query[0].split(",");
        show(14, text, "Latitude:", coords[0], "Longitude:", coords[1], "Query:", query.length > 1 ? query[1] : null);
    }

    public void showBarcodeResult(String text) {
        show(15, text, "Content:", text, "Format:",
                AppConstants.lastResult == null ? null : AppConstants.lastResult.getBarcodeFormat().name());
    }

    private void showLink(int type, String text) {
        // Keeps everything after the first ':'. With no ':', indexOf gives -1, so the whole text
        // is kept.
        show(type, text, "Link:", text.substring(text.indexOf(':') + 1));
    }

    private void showCard(int type, String text, String[] lines) {
        List<String> rows = new ArrayList<>();
        Map<String, String> f = fields(lines);
        for (Map.Entry<String, String> e : f.entrySet()) {
            for (String[] label : CARD_LABELS) {
                // A label already added is skipped, so the first key in card order wins: a card
                // listing FN before N fills Name from FN.
                if (label[0].equals(e.getKey()) && !rows.contains(label[1])) {
                    rows.add(label[1]);
                    // Structured values collapse, so "Doe;John;;;" becomes "Doe John".
                    rows.add(e.getValue().replaceAll(";+", " ").trim());
                }
            }
        }
        // Rows come out in the card's field order, not in CARD_LABELS order.
        show(type, text, rows.toArray(new String[0]));
    }

    /** "KEY;params:value" entries as KEY -> value; the first of a repeated key wins. */
    private static Map<String, String> fields(String[] entries) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String entry : entries) {
            int colon = entry.indexOf(':');
            if (colon > 0) {
                // Only the key part before the first ';' counts, upper-cased, so
                // "tel;type=cell:555" becomes TEL -> 555. An entry with no ':' or a leading ':' is
                // ignored.
                map.putIfAbsent(entry.substring(0, colon).split(";")[0].toUpperCase(Locale.ROOT), entry.substring(colon + 1));
            }
        }
        return map;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** rows: label, value pairs; a null value leaves its row out. */
    private void show(int type, String content, String... rows) {
        ScannerResultActivity a = activity;
        // Seven row slots; pairs beyond the seventh shown row are dropped.
        TextView[] names = {a.TV1Name, a.TV2Name, a.TV3Name, a.TV4Name, a.TV5Name, a.TV6Name, a.TV7Name};
        TextView[] values = {a.TV1Txt, a.TV2Txt, a.TV3Txt, a.TV4Txt, a.TV5Txt, a.TV6Txt, a.TV7Txt};
        String preview = null;
        int row = 0;
        // The condition i + 1 < rows.length drops a trailing label that has no value.
        for (int i = 0; i + 1 < rows.length && row < names.length; i += 2) {
            // A skipped pair uses no slot, so later rows move up.
            if (rows[i + 1] == null) {
                continue;
            }
            names[row].setText(rows[i]);
            values[row].setText(rows[i + 1]);
            names[row].setVisibility(View.VISIBLE);
            values[row].setVisibility(View.VISIBLE);
            // The first non-empty value becomes the preview. An empty value still takes a row.
            if (preview == null && !rows[i + 1].isEmpty()) {
                preview = rows[i + 1];
            }
            row++;
        }
        a.resultType = type;
        // type indexes ScanConstants.icons and labels directly, so it must lie within both arrays.
        a.setIconDrawable(a.getIconImg(), ScanConstants.icons[type]);
        a.getIconTxt().setText(ScanConstants.labels[type]);
        if (preview != null) {
            // When every value is null or empty, the activity's previous emptyLabel is kept.
            a.setEmptyLabel(preview);
        }
        a.setScanText(content);
        // The type button acts only for mail, SMS, links and the social kinds.
        boolean action = type == 1 || type == 5 || type == 6 || (type >= 9 && type <= 13);
        a.getTypeBtn().setVisibility(action ? View.VISIBLE : View.GONE);
        if (action) {
            // For example, type 5 reads "Send " plus its label, and type 1 reads "Open " plus its
            // label.
            a.getTypeBtnName().setText((type == 5 || type == 6 ? "Send " : "Open ") + ScanConstants.labels[type]);
            a.setIconDrawable(a.getTypeBtnIcon(), ScanConstants.icons[type]);
        }
    }
}
