/*
 * Declares an empty class with no fields or methods.
 */
package com.cymevan.webserviceclients.test;

public class Test
{
}
