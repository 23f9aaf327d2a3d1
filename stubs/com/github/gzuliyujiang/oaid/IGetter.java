// Stands in for the OAID helper library's IGetter.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
	void onOAIDGetComplete(String result);

	void onOAIDGetError(Exception error);
}
