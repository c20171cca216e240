/*
 * Callback for a banner click, given the banner's position in the pager.
 */
package common;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
