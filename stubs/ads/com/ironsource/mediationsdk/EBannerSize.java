/* Stand-in for the IronSource SDK (not served here, not rebuilt): only what Category calls. */
package com.ironsource.mediationsdk;

public enum EBannerSize {
    BANNER
}
