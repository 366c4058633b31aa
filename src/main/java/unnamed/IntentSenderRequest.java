package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Parcelable holder of an {@link IntentSender} together with an optional fill-in {@link Intent}
 * and the flag mask and values to apply when it is started.
 */
@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {

    public final IntentSender intentSender;
    @Nullable
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    /**
     * Constructs a new IntentSenderRequest.
     *
     * @param intentSender IntentSender to start
     * @param fillInIntent Optional additional Intent data
     * @param flagsMask    Flags mask to include
     * @param flagsValues  Flags values to apply
     */
    public IntentSenderRequest(@NonNull IntentSender intentSender, @Nullable Intent fillInIntent,
            int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    public IntentSenderRequest(@NonNull Parcel in) {
        intentSender = in.readParcelable(IntentSender.class.getClassLoader());
        fillInIntent = in.readParcelable(Intent.class.getClassLoader());
        flagsMask = in.readInt();
        flagsValues = in.readInt();
    }

    /**
     * Optional additional {@link Intent} data.
     *
     * @return optional additional intent data.
     */
    @Nullable
    public Intent getFillInIntent() {
        return fillInIntent;
    }

    /**
     * Flags mask to include
     *
     * @return flags mask.
     */
    public int getFlagsMask() {
        return flagsMask;
    }

    /**
     * Flags values to apply
     *
     * @return flag values.
     */
    public int getFlagsValues() {
        return flagsValues;
    }

    /**
     * The IntentSender to start.
     *
     * @return the IntentSender
     */
    @NonNull
    public IntentSender getIntentSender() {
        return intentSender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }

    /**
     * Builder for an {@link IntentSenderRequest}
     */
    public static final class Builder {
        public IntentSender intentSender;
        @Nullable
        public Intent fillInIntent;
        public int flagsValues;
        public int flagsMask;

        /**
         * Creates an IntentSenderRequest builder
         *
         * @param intentSender The IntentSender to start.
         */
        public Builder(@NonNull IntentSender intentSender) {
            this.intentSender = intentSender;
        }

        /**
         * Creates a {@link IntentSenderRequest} instance from values set in this builder.
         *
         * @return a {@link IntentSenderRequest} instance from values set in this builder.
         */
        @NonNull
        public IntentSenderRequest build() {
            return new IntentSenderRequest(intentSender, fillInIntent, flagsValues, flagsMask);
        }

        /**
         * Sets an Intent for further data.
         *
         * @param fillInIntent Further Intent data.
         * @return this object for chaining.
         */
        @NonNull
        public Builder setFillInIntent(@Nullable Intent fillInIntent) {
            this.fillInIntent = fillInIntent;
            return this;
        }

        /**
         * Sets flags.
         *
         * @param values Values of the corresponding bits to set in {@code mask}.
         * @param mask   Bits to change.
         * @return this object for chaining.
         */
        @NonNull
        public Builder setFlags(int values, int mask) {
            this.flagsMask = values;
            this.flagsValues = mask;
            return this;
        }
    }

    public static final Creator<IntentSenderRequest> CREATOR = new Creator<IntentSenderRequest>() {
        @Override
        @NonNull
        public IntentSenderRequest createFromParcel(@NonNull Parcel parcel) {
            return new IntentSenderRequest(parcel);
        }

        @Override
        @NonNull
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };
}
