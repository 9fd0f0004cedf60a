/*
 * Holds a list of Country records and makes each record Parcelable so it can travel in Android
 * Parcels. Country keeps six fields and a popular flag. The Parcel constructor reads them back in
 * exactly the order writeToParcel writes them, so the two must change together. The copy
 * constructor copies each field of another record through its getters.
 */
package com.brameria.dev.fastconnect.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CountryBean {

    /**
     * Null until setData is called; getData returns this same list reference, not a copy.
     */
    private List<Country> data;


    public List<Country> getData() {
        return data;
    }

    public void setData(List<Country> data) {
        this.data = data;
    }

    public static class Country implements Parcelable {
        private String cc;
        private String c;
        private String n;
        private int l;
        private String p;
        private String t;
        private boolean isPopular;

        public Country() {
        }

        /**
         * Reads in the order cc, c, n, l, p, t, flag; any change in writeToParcel must be mirrored
         * here, or values land in the wrong fields.
         */
        public Country(Parcel in) {
            cc = in.readString();
            c = in.readString();
            n = in.readString();
            l = in.readInt();
            p = in.readString();
            t = in.readString();
            // The flag travels as one byte, and any nonzero byte reads as true.
            isPopular = in.readByte() != 0;
        }

        /**
         * Throws NullPointerException when country is null.
         */
        public Country(Country country) {
            this.cc = country.getCc();
            this.c = country.getC();
            this.n = country.getN();
            this.l = country.getL();
            this.p = country.getP();
            this.t = country.getT();
            this.isPopular = country.isPopular();
        }

        public String getC() {
            return c;
        }

        public String getCc() {
            return cc;
        }

        /**
         * Prefixes a plus sign without checking cc, so cc "ab" gives "+ab" and a null cc gives
         * "+null".
         */
        public String getCcHasPlus() {
            return "+" + cc;
        }

        public int getL() {
            return l;
        }

        public String getN() {
            return n;
        }

        public String getP() {
            return p;
        }

        public String getT() {
            return t;
        }

        public boolean isPopular() {
            return isPopular;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        public void setL(int l) {
            this.l = l;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setPopular(boolean popular) {
            isPopular = popular;
        }

        public void setT(String t) {
            this.t = t;
        }

        /**
         * Leaves out isPopular, so two records that differ only in that flag print the same.
         */
        @Override
        public String toString() {
            return "cc " + cc +
                    " c " + c +
                    " n " + n +
                    " l " + l +
                    " p " + p +
                    " t " + t;
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(cc);
            parcel.writeString(c);
            parcel.writeString(n);
            parcel.writeInt(l);
            parcel.writeString(p);
            parcel.writeString(t);
            // Writes 1 for true and 0 for false, matching the read in the Parcel constructor.
            parcel.writeByte((byte) (isPopular ? 1 : 0));
        }

        /**
         * Android reads this static field named CREATOR to rebuild Country objects from a Parcel;
         * newArray returns an array of nulls of the given size.
         */
        public static final Creator<Country> CREATOR = new Creator<Country>() {
            @Override
            public Country createFromParcel(Parcel in) {
                return new Country(in);
            }

            @Override
            public Country[] newArray(int size) {
                return new Country[size];
            }
        };
    }
}
