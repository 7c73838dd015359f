/*
 * Declares LoginProcess, an interface that defines no members of its own.
 */
package com.evterel.login

interface LoginProcess {

}
