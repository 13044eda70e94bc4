// Stand-in for the Facebook SDK's Graph request method (sign-in service, not rebuilt).
package app.api;

public enum RequestMethod {
    GET
}
