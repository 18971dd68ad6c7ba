// Stand-in for the Bidmad SDK's revenue-share entry (not served by any registry): the repo only creates it and
// hands it to adapters, which keep it without reading it.
package com.prilatec.sdk.arpm.model;

public class ARPMEntry {
}
