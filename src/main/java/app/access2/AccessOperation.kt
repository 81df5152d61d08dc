/*
 * Maps machine names to access operations; lookup never fails and falls back to VIEW for null or
 * unknown names.
 */
package app.access2

enum class AccessOperation(val machineName:String) {
        VIEW("view"),READ("read"),WRITE("write"),MODERATE("moderate"),EDIT("edit"),HIDE("hide");
        companion object{
          fun fromMachineName(machineName:String?):AccessOperation{
              // Scans constants in declaration order; their machine names are distinct, so the
              // first match is the only possible one.
              values().forEach {
                  if(it.machineName==machineName) return it
              }
              return VIEW
          }

          fun from(machineName:String?):AccessOperation = fromMachineName(machineName)
        }
    }
