package debug

/** True in a local test run, which a run marks with the system property "ixvelio.local_test=true"; ads stay off there. */
fun isLocalTest(): Boolean = System.getProperty("ixvelio.local_test").toBoolean()
