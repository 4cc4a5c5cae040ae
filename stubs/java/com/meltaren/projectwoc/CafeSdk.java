// Stand-in for the Naver Cafe SDK's glue class: keeps the language chosen and the tab opened.
package com.meltaren.projectwoc;

public class CafeSdk {
	public static int language = -1;
	public static int openedTab = -1;

	public static void selectLanguage(int languageId) {
		language = languageId;
	}

	public static void startTab(int tabId) {
		openedTab = tabId;
	}
}
