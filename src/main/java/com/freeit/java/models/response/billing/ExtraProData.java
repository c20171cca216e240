/*
 * Reads the stored offer settings. getInstance parses the JSON in preferences on every call, so
 * each result reflects the latest write and nothing is cached. The nested classes mirror the JSON
 * nesting. They run from the offer's promo code, end time and animation URL down to the home
 * slider and card images and the Pro card's texts, colours and images.
 */
package com.freeit.java.models.response.billing;

import com.google.gson.Gson;

import utils.PreferenceUtil;

// The offer, stored as JSON under "extraProData" by the remote settings part of the larger program.
public class ExtraProData {

    private Offer offer;

    public static ExtraProData getInstance() {
        // With no stored string, Gson returns null. That becomes an empty object whose offer is
        // null, so the null turns up at getOffer rather than at getInstance.
        ExtraProData extraProData = new Gson().fromJson(PreferenceUtil.getPreferences().getString("extraProData", null), ExtraProData.class);
        return extraProData == null ? new ExtraProData() : extraProData;
    }

    public Offer getOffer() { return offer; }

    public static class Offer {
        private String promocode, lottieUrl;
        private long endTime; // when the offer ends, in ms since the epoch
        private Home home;

        public String getPromocode() { return promocode; }
        public long getEndTime() { return endTime; }
        public String getLottieUrl() { return lottieUrl; }
        public Home getHome() { return home; }
    }

    public static class Home {
        private OfferImage slider, offerCard;
        private BottomIllustration bottomIllustration;

        public OfferImage getSlider() { return slider; }
        public OfferImage getOfferCard() { return offerCard; }
        public BottomIllustration getBottomIllustration() { return bottomIllustration; }
    }

    public static class OfferImage {
        private String imageUrl;

        public String getImageUrl() { return imageUrl; }
    }

    /**
     * The offer style of the home screen's Pro card.
     */
    public static class BottomIllustration {
        private String title, subtitle, textColor, topColor, bottomColor, buttonText, buttonTextColor, buttonImage, bgImgUrl;

        public String getTitle() { return title; }
        public String getSubtitle() { return subtitle; }
        public String getTextColor() { return textColor; }
        public String getTopColor() { return topColor; }
        public String getBottomColor() { return bottomColor; }
        public String getButtonText() { return buttonText; }
        public String getButtonTextColor() { return buttonTextColor; }
        public String getButtonImage() { return buttonImage; }
        public String getBgImgUrl() { return bgImgUrl; }
    }
}
