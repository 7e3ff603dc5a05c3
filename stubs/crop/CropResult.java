// Stand-in for the edmodo android-image-cropper's CropImage.ActivityResult (the cropper is not served here).
package crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropResult implements Parcelable {
    public final Uri uri;

    public CropResult(Uri uri) {
        this.uri = uri;
    }

    protected CropResult(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
        @Override
        public CropResult createFromParcel(Parcel in) {
            return new CropResult(in);
        }

        @Override
        public CropResult[] newArray(int size) {
            return new CropResult[size];
        }
    };
}
