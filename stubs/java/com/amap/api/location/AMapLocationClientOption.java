// Stand-in for AMap location SDK: request settings (the stand-in answers one fix per start anyway).
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    boolean onceLocationLatest;
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
