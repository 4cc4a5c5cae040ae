// Stand-in for IGAWorks' adbrix analytics, in memory: each event as "kind name".
package com.igaworks.adbrix;

import com.igaworks.adbrix.interfaces.ADBrixInterface;

import java.util.ArrayList;
import java.util.List;

public class IgawAdbrix {
	public static final List<String> events = new ArrayList<>();

	public static void buy(String name) {
		events.add("buy " + name);
	}

	public static void retention(String name) {
		events.add("retention " + name);
	}

	public static void setCustomCohort(ADBrixInterface.CohortVariable cohort, String name) {
		events.add(cohort + " " + name);
	}
}
