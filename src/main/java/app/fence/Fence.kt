/*
 * Holds twelve mutable String properties, each starting empty, with no behaviour, validation or
 * parsing of its own.
 */
package app.fence

class Fence {
    var  t_id : String = ""
    var  lat : String = ""
    var  lon : String = ""
    var  glat : String = ""
    var  glon : String = ""
    var  oldlat : String = ""
    var  oldlon : String = ""
    /**
     * Even rad is a String, so any numeric use needs parsing by the caller.
     */
    var  rad : String = ""
    var  aco : String = ""
    var  tel : String = ""
    var  email : String = ""
    var  typ : String = ""
}
