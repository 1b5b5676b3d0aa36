/*
 * Names the two kinds of test, TestA and TestB.
 */
package com.milero.logicchecker.Data;

public enum TestTypes {
	TestA, TestB
}
