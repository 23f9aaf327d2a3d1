// Stand-in for the Kuaishou ad SDK's commercial record base.
package com.kwad.sdk.commercial.model;

public class BaseRecord {
}
