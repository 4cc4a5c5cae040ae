// Stand-in for IGAWorks' adbrix cohort names.
package com.igaworks.adbrix.interfaces;

public interface ADBrixInterface {
	enum CohortVariable { COHORT_1 }
}
