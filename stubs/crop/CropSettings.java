// Stand-in for the edmodo android-image-cropper's CropImageOptions (the cropper is not served here).
package crop;

import android.os.Parcel;
import android.os.Parcelable;

public class CropSettings implements Parcelable {
    public GuidelineMode guidelines = GuidelineMode.ON_TOUCH;

    public CropSettings() {
    }

    protected CropSettings(Parcel in) {
        guidelines = GuidelineMode.values()[in.readInt()];
    }

    /** The stand-in keeps only the guideline mode, which needs no check. */
    public void validate() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropSettings> CREATOR = new Creator<CropSettings>() {
        @Override
        public CropSettings createFromParcel(Parcel in) {
            return new CropSettings(in);
        }

        @Override
        public CropSettings[] newArray(int size) {
            return new CropSettings[size];
        }
    };
}
