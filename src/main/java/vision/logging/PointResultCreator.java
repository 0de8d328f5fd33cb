/*
 * Rebuilds a PointResult from a parcel. It reads the object header to find where the object ends,
 * then dispatches on each field id. Id 1 is the format int, 2 and 3 are strings, 4 is a byte
 * array, 5 is a Point array and 6 is the value-type int. Ids 7 to 15 each hold one typed
 * parcelable value: email, phone, sms, wifi, url, geo point, calendar event, contact info and
 * driver license. Unknown ids are skipped. An absent int stays 0 and an absent object stays null.
 * The constructor takes its arguments in field-id order.
 */
package vision.logging;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class PointResultCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object stops; the loop stops there.
        int end = ParcelReader.readObjectHeader(parcel);
        String rawValue = null;
        String displayValue = null;
        byte[] rawBytes = null;
        Point[] points = null;
        EmailValue email = null;
        PhoneValue phone = null;
        SmsValue sms = null;
        WifiValue wifi = null;
        UrlValue url = null;
        GeoPointValue geoPoint = null;
        CalendarEventValue calendarEvent = null;
        ContactInfoValue contactInfo = null;
        DriverLicenseValue driverLicense = null;
        // Stays 0 if id 1 is absent, as valueType does if id 6 is absent.
        int format = 0;
        int valueType = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    format = ParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    rawValue = ParcelReader.readString(parcel, header);
                    continue;
                case 3:
                    displayValue = ParcelReader.readString(parcel, header);
                    continue;
                case 4:
                    rawBytes = ParcelReader.readByteArray(parcel, header);
                    continue;
                case 5:
                    // Points use the framework's android.graphics.Point creator.
                    points = ParcelReader.readTypedArray(parcel, header, Point.CREATOR);
                    continue;
                case 6:
                    valueType = ParcelReader.readInt(parcel, header);
                    continue;
                case 7:
                    // Ids 7 to 15 each read one value with that type's own creator.
                    email = ParcelReader.readParcelable(parcel, header, EmailValue.CREATOR);
                    continue;
                case 8:
                    phone = ParcelReader.readParcelable(parcel, header, PhoneValue.CREATOR);
                    continue;
                case 9:
                    sms = ParcelReader.readParcelable(parcel, header, SmsValue.CREATOR);
                    continue;
                case 10:
                    wifi = ParcelReader.readParcelable(parcel, header, WifiValue.CREATOR);
                    continue;
                case 11:
                    url = ParcelReader.readParcelable(parcel, header, UrlValue.CREATOR);
                    continue;
                case 12:
                    geoPoint = ParcelReader.readParcelable(parcel, header, GeoPointValue.CREATOR);
                    continue;
                case 13:
                    calendarEvent = ParcelReader.readParcelable(parcel, header, CalendarEventValue.CREATOR);
                    continue;
                case 14:
                    contactInfo = ParcelReader.readParcelable(parcel, header, ContactInfoValue.CREATOR);
                    continue;
                case 15:
                    driverLicense = ParcelReader.readParcelable(parcel, header, DriverLicenseValue.CREATOR);
                    continue;
                // Skipping unknown ids lets a parcel that carries extra fields still be read.
                default:
                    ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        // Runs after the loop to compare the parcel position with end.
        ParcelReader.checkAtEnd(parcel, end);
        // Argument order follows the field ids: format (1), the strings (2, 3), bytes (4), points
        // (5), valueType (6), then ids 7 to 15.
        return new PointResult(format, rawValue, displayValue, rawBytes, points, valueType, email, phone, sms, wifi, url, geoPoint, calendarEvent, contactInfo, driverLicense);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested length with every slot null.
        return new PointResult[size];
    }
}
