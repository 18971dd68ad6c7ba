// Stand-in for the Bidmad SDK's revenue-share label (not served by any registry): the repo only creates it and
// stores it in AppOpenModule; nothing reads it.
package com.prilatec.sdk.arpm;

public class ARPMLabel {
}
