package t70

import e70.u0_2
import u70.l_2

interface a_2 : u0_2 {
  fun b(): l_2
}
