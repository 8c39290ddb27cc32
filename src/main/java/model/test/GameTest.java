package model.test;

/**
 * Has no test methods, so a runner finds nothing to execute here.
 */
public class GameTest {}
