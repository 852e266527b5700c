/*
 * The activity calls initSDK on create, doFunction for each request, and destroy last.
 */
package org.welvavan;

public interface PlatformInterface
{
	void doFunction(String value);

	void initSDK();

	void destroy();
}
