// Stand-in for the ImageSelector library (not served): the options of ImgSelActivity.
package com.yuyh.library.imgsel;

import java.io.Serializable;

public class ImgSelConfig implements Serializable {
    public String title;
    /** Most images that can be ticked when multiSelect is true. */
    public int maxNum;
    /** false: a tap returns that one image at once. */
    public boolean multiSelect;
    /** Crop the single chosen image (square) when the device has a crop activity. */
    public boolean needCrop;
    /** Offer a "拍照" button that returns a new camera photo. */
    public boolean needCamera;
}
