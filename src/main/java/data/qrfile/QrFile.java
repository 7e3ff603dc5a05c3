/*
 * Holds one stored scan record: a preview string, a data type number, an item number, the raw
 * result text and a database id that is set after construction. The constructor refuses null text.
 * Equality and hashing cover the four constructor values but not id, so two rows that differ only
 * by id compare equal.
 */
package data.qrfile;

import kotlin.jvm.internal.Intrinsics;

public final class QrFile {

    public final String preview;
    public final int dataType;
    public final int itemNo;
    public final String rawResult;
    /**
     * Mutable and left at 0 by the constructor; the query code assigns it from the id column after
     * building each record.
     */
    public int id;

    public QrFile(final int dataType, final int itemNo, final String result, final String rawResult) {
        Intrinsics.checkNotNullParameter(result, "preview");
        Intrinsics.checkNotNullParameter(rawResult, "rawResult");

        this.preview = result;
        this.dataType = dataType;
        this.itemNo = itemNo;
        this.rawResult = rawResult;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other ) return true;

        if (!(other instanceof QrFile)) return false;

        final QrFile instance = (QrFile) other;

        if (!Intrinsics.areEqual(preview, instance.preview)) return false;
        if (dataType != instance.dataType) return false;
        if (itemNo != instance.itemNo) return false;
        if (!Intrinsics.areEqual(rawResult, instance.rawResult)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are combined in constructor order with the usual 31 multiplier, and id is left
        // out to match equals.
        int result = preview.hashCode();
        result = 31 * result + dataType;
        result = 31 * result + itemNo;
        result = 31 * result + rawResult.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "QRFile(preview=" + preview + ", dataType=" + dataType + ", itemNo=" + itemNo + ", rawResult=" + rawResult + ")";
    }
}
