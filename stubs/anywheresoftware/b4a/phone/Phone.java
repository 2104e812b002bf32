// Stand-in for B4A's Phone.
package anywheresoftware.b4a.phone;

/**
 * Empty here, unlike B4A's Phone, which has many members.
 */
public class Phone {
}
