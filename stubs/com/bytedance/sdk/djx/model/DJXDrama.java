// Stand-in for the Bytedance drama (DJX) SDK.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
}
