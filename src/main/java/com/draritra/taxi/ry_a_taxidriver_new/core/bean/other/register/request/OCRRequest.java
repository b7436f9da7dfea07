/*
 * Request body for OCR recognition. It holds two strings, faceBack and image, on top of the
 * BaseJsonRequest fields, and offers plain accessors and a toString for logging.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * ocr 识别请求数据
 *
 */

public class OCRRequest extends BaseJsonRequest {

    @SerializedName("faceBack")
    private String mFaceBack;

    @SerializedName("image")
    private String mImage;

    public String getFaceBack() {
        return mFaceBack;
    }

    public String getImage() {
        return mImage;
    }

    public void setFaceBack(String pFaceBack) {
        mFaceBack = pFaceBack;
    }

    public void setImage(String pImage) {
        mImage = pImage;
    }

    @Override
    public String toString() {
        // Prints the whole image string. The size of the log line therefore grows with the content
        // of mImage.
        return "OCRRequest{" +
                "mFaceBack='" + mFaceBack + '\'' +
                ", mImage='" + mImage + '\'' +
                "} " + super.toString();
    }
}
