/*
 * Builds a lookup table that pairs objects resolved from VulcanConstantPool. A private method
 * walks a fixed sequence of long arguments two at a time: it resolves the first of each pair as a
 * key and the second as a value, then stores the pair in a concurrent map held by the instance.
 * One entry breaks the pattern by mapping a resolved key to the registry object itself, so a
 * lookup of that key leads back to this VulcanRegistry. The table stays empty until the populating
 * method runs. While it runs, other threads reading the map see entries appear one at a time in
 * the written order.
 */
package me.frep.vulcan.spigot;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the table as per-instance state. Because the class implements VulcanService, an instance
 * can be passed wherever that interface is expected, including through the table entry whose value
 * is the instance itself.
 */
public class VulcanRegistry implements VulcanService {
	
	/**
	 * The map is raw-typed, so keys and values are plain Objects and any reader must cast what it
	 * gets. ConcurrentHashMap throws NullPointerException for a null key or value and matches keys
	 * by equals and hashCode, so whether two resolved keys collide depends on the type the pool
	 * returns. Iteration order does not follow insertion order. The map is empty when the instance
	 * is constructed.
	 */
	private ConcurrentHashMap table = new ConcurrentHashMap<>();
	
	/**
	 * Fills the table one pair at a time. For each entry the key's long argument is resolved
	 * first, then the value's, and only then is the pair stored. If either lookup or the put
	 * throws, that entry is left out and no later pair runs, while entries stored before the
	 * failure stay in the map. Calling the method again resolves every pair anew, and put replaces
	 * existing mappings instead of adding duplicates.
	 */
	private void populateTable() {
		// These scratch variables are reused for every pair. Each assignment overwrites the
		// previous pair's objects, so only the map keeps references to earlier entries.
		Object key;
		Object value;
		
		// First key of the sequence. The same resolve-key, resolve-value, store steps repeat for
		// every entry until the one that maps to the registry itself.
		key = VulcanConstantPool.getOrCreate(-7755358013867107146L);
		// The value is resolved before the put, so a NullPointerException from a null key or value
		// only surfaces after both pool lookups have already run.
		value = VulcanConstantPool.getOrCreate(1305293423635704549L);
		// put replaces any earlier value stored under an equal key. This first entry has nothing
		// to replace, but a later pair that resolves to an equal key overwrites it, so the last
		// pair written for a key is the one a lookup sees.
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8953945907524143104L);
		value = VulcanConstantPool.getOrCreate(5379251014363702194L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5360870061866178572L);
		value = VulcanConstantPool.getOrCreate(5528158091860302628L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6143880880952003814L);
		value = VulcanConstantPool.getOrCreate(5946147082036250035L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3400591529891359564L);
		value = VulcanConstantPool.getOrCreate(-5616251546666878838L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8955905597974714306L);
		value = VulcanConstantPool.getOrCreate(-8201740934935291975L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7844188948974165855L);
		value = VulcanConstantPool.getOrCreate(4648213237208716214L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7983849901120424421L);
		value = VulcanConstantPool.getOrCreate(-6170620282294647384L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3634378503372008285L);
		value = VulcanConstantPool.getOrCreate(2366021992202553192L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(593163839336309787L);
		value = VulcanConstantPool.getOrCreate(-3677264325818043783L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(466924034037904328L);
		value = VulcanConstantPool.getOrCreate(-9060192946638540392L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4732578864729545242L);
		value = VulcanConstantPool.getOrCreate(-8760515813103592481L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5207688902736599196L);
		value = VulcanConstantPool.getOrCreate(-7148305563371676663L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3867791890044696223L);
		value = VulcanConstantPool.getOrCreate(-8162653121742918971L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5158132073148776624L);
		value = VulcanConstantPool.getOrCreate(-139747699076238006L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5900783110976794973L);
		value = VulcanConstantPool.getOrCreate(-5575836103730365058L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-813104145903837571L);
		value = VulcanConstantPool.getOrCreate(-3850869914015992329L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8524671289088679803L);
		value = VulcanConstantPool.getOrCreate(-3114172637853350260L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8407313224189083150L);
		value = VulcanConstantPool.getOrCreate(-8053789869689203688L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2845928172641633763L);
		value = VulcanConstantPool.getOrCreate(-5013185776502105732L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1070251728777195785L);
		value = VulcanConstantPool.getOrCreate(8692437229524491873L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2978388005194183721L);
		value = VulcanConstantPool.getOrCreate(3033602699221833343L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2025882225918379839L);
		value = VulcanConstantPool.getOrCreate(-2697073813934265632L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4051480423483411348L);
		value = VulcanConstantPool.getOrCreate(5506757502475686348L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6192390414012442447L);
		value = VulcanConstantPool.getOrCreate(-8487594263798151254L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6830547901336084949L);
		value = VulcanConstantPool.getOrCreate(-4172496427349668865L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3240394423343916092L);
		value = VulcanConstantPool.getOrCreate(5047081884553416472L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5489057789164046811L);
		value = VulcanConstantPool.getOrCreate(934792055668412494L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3544732994625796031L);
		value = VulcanConstantPool.getOrCreate(-1535203846398344612L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1679059752353527789L);
		value = VulcanConstantPool.getOrCreate(6523766688872642429L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1915766118343002185L);
		value = VulcanConstantPool.getOrCreate(-5714963925629136098L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4799300237064664229L);
		value = VulcanConstantPool.getOrCreate(-944110050344497891L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5918095109609781143L);
		value = VulcanConstantPool.getOrCreate(-7450297840930531728L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6638978101228736002L);
		value = VulcanConstantPool.getOrCreate(2771280978914862121L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5316135533929735758L);
		value = VulcanConstantPool.getOrCreate(7219150907139095165L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6011747934803815379L);
		value = VulcanConstantPool.getOrCreate(468206299003311751L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-382873312402017568L);
		value = VulcanConstantPool.getOrCreate(1646888040599553500L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7972396479307080127L);
		value = VulcanConstantPool.getOrCreate(1794618803712614892L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5391786381015534946L);
		value = VulcanConstantPool.getOrCreate(-5286099927817254823L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2597753394286667010L);
		value = VulcanConstantPool.getOrCreate(-2692610284950705558L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6800732599721856506L);
		value = VulcanConstantPool.getOrCreate(3610962638072231996L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4056068734655922295L);
		value = VulcanConstantPool.getOrCreate(3812235139563887105L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3961882328440535464L);
		value = VulcanConstantPool.getOrCreate(3517632529738296289L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3270215194620764433L);
		value = VulcanConstantPool.getOrCreate(3321583130810796056L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6740100027751207011L);
		value = VulcanConstantPool.getOrCreate(5236709443755513593L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2768839677759668916L);
		value = VulcanConstantPool.getOrCreate(23991201828218627L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-843077241586803845L);
		value = VulcanConstantPool.getOrCreate(-2547743298845867770L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2196112352431736308L);
		value = VulcanConstantPool.getOrCreate(-977565094516281795L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8345518504089885727L);
		value = VulcanConstantPool.getOrCreate(-8182932296243557821L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7030240035548016189L);
		value = VulcanConstantPool.getOrCreate(-6194978401098242082L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2317483709016617786L);
		value = VulcanConstantPool.getOrCreate(-7748531940235446681L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9189701950300188338L);
		value = VulcanConstantPool.getOrCreate(-7142480764080037694L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3677958599081637844L);
		value = VulcanConstantPool.getOrCreate(6674307063649430685L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8736613715165442866L);
		value = VulcanConstantPool.getOrCreate(6082930982864096498L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1574361899647802172L);
		value = VulcanConstantPool.getOrCreate(1888262971710412489L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6692103622021676217L);
		value = VulcanConstantPool.getOrCreate(-7002179069299905360L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2909821690495360920L);
		value = VulcanConstantPool.getOrCreate(-7757575436345555765L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8805350052839459947L);
		value = VulcanConstantPool.getOrCreate(-5559358974430439587L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4238221592280091709L);
		value = VulcanConstantPool.getOrCreate(-2982008779521821738L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2855997233661620562L);
		value = VulcanConstantPool.getOrCreate(5688360578879540715L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1695467578500644950L);
		value = VulcanConstantPool.getOrCreate(-107962521070789131L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3856902679957209205L);
		value = VulcanConstantPool.getOrCreate(-143965788148783902L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7452417734175752880L);
		value = VulcanConstantPool.getOrCreate(-2842696994675783792L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1570894474929181854L);
		value = VulcanConstantPool.getOrCreate(2809529680409134765L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8653644337100617544L);
		value = VulcanConstantPool.getOrCreate(-5590935989763834804L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5387727427323322277L);
		value = VulcanConstantPool.getOrCreate(4335276695032498436L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5195013211825825834L);
		value = VulcanConstantPool.getOrCreate(-8577375490960872331L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(635531388601707049L);
		value = VulcanConstantPool.getOrCreate(8114617074174482514L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(608497995177390514L);
		value = VulcanConstantPool.getOrCreate(9112713888381833191L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7225301834797089053L);
		value = VulcanConstantPool.getOrCreate(-2093478802670575104L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3837442873856957844L);
		value = VulcanConstantPool.getOrCreate(-7889425362833097449L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(784334490031318070L);
		value = VulcanConstantPool.getOrCreate(9092103623134669849L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7366574884638973129L);
		value = VulcanConstantPool.getOrCreate(-842046053617379688L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8930789708266656137L);
		value = VulcanConstantPool.getOrCreate(1785965126537782407L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2230320630902191546L);
		value = VulcanConstantPool.getOrCreate(4494605654293409139L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7166356694577217250L);
		value = VulcanConstantPool.getOrCreate(8969784780044216917L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(934270959212210500L);
		value = VulcanConstantPool.getOrCreate(-2819174629118326419L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4445879778532039645L);
		value = VulcanConstantPool.getOrCreate(5791808755708372123L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4795206969472596787L);
		value = VulcanConstantPool.getOrCreate(-2567243401060080657L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8251586114324322555L);
		value = VulcanConstantPool.getOrCreate(-4160241400665227130L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5291155950896086834L);
		value = VulcanConstantPool.getOrCreate(1191682732639366429L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-572574070489505015L);
		value = VulcanConstantPool.getOrCreate(8132025412434936063L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7644108146529400814L);
		value = VulcanConstantPool.getOrCreate(-7291611318033396016L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2602973195875178215L);
		value = VulcanConstantPool.getOrCreate(7698345125304598243L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4525823649031327753L);
		value = VulcanConstantPool.getOrCreate(-834625831629343320L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1638856603960612070L);
		value = VulcanConstantPool.getOrCreate(-3531771380306324311L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4323755705305805336L);
		value = VulcanConstantPool.getOrCreate(6535027907101375753L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1417546522518183583L);
		value = VulcanConstantPool.getOrCreate(2885261434147692141L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1354772029452669768L);
		value = VulcanConstantPool.getOrCreate(6199439486494360334L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3854467230927545863L);
		value = VulcanConstantPool.getOrCreate(1594266259054779387L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8587782244336697909L);
		value = VulcanConstantPool.getOrCreate(2214074461954087255L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3116571905683046380L);
		value = VulcanConstantPool.getOrCreate(4080411504845245658L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3987295300441846816L);
		value = VulcanConstantPool.getOrCreate(3468395475615437957L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6149302277997986074L);
		value = VulcanConstantPool.getOrCreate(6507167322340642305L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2380081386402996577L);
		value = VulcanConstantPool.getOrCreate(-2833594313939753272L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7141039005905216487L);
		value = VulcanConstantPool.getOrCreate(3956181074594891391L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8352733496897544655L);
		value = VulcanConstantPool.getOrCreate(1789061457473165918L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3569839745220825887L);
		value = VulcanConstantPool.getOrCreate(-226513839110114921L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7361153813337976754L);
		value = VulcanConstantPool.getOrCreate(-6449493234118595685L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5585556727117732444L);
		value = VulcanConstantPool.getOrCreate(-2384538645390099593L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2704805394687228149L);
		value = VulcanConstantPool.getOrCreate(3818098142763302721L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-558714554539231654L);
		value = VulcanConstantPool.getOrCreate(2779775013223168043L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8325232301961064088L);
		value = VulcanConstantPool.getOrCreate(-3684550491859945437L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4432635792638688724L);
		value = VulcanConstantPool.getOrCreate(-8024626480574165347L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3548136364810694958L);
		value = VulcanConstantPool.getOrCreate(2494527683048947246L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3070248109905511705L);
		value = VulcanConstantPool.getOrCreate(-8499969037847445946L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6373741368399839819L);
		value = VulcanConstantPool.getOrCreate(353121940826388395L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3127228091693768321L);
		value = VulcanConstantPool.getOrCreate(2761557003762723022L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6550600700100442342L);
		value = VulcanConstantPool.getOrCreate(4920766708077595635L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6170383948025101005L);
		value = VulcanConstantPool.getOrCreate(6496814587626082043L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4281901051619609256L);
		value = VulcanConstantPool.getOrCreate(7521125514047241378L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6029632088942708794L);
		value = VulcanConstantPool.getOrCreate(-3276338820871614800L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1922848102776316852L);
		value = VulcanConstantPool.getOrCreate(-5320653386676553066L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4639548715448381542L);
		value = VulcanConstantPool.getOrCreate(7511805708775324218L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7781817056843445986L);
		value = VulcanConstantPool.getOrCreate(-2839354341204622737L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7068346447435390974L);
		value = VulcanConstantPool.getOrCreate(-2839761743098973578L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-797829776579691409L);
		value = VulcanConstantPool.getOrCreate(-8458937359125392155L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6030453355784324786L);
		value = VulcanConstantPool.getOrCreate(3515428349546497791L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2844473501532305480L);
		value = VulcanConstantPool.getOrCreate(-3743252779462853377L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9070066053391992623L);
		value = VulcanConstantPool.getOrCreate(5047023890288974372L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1304821809740416847L);
		value = VulcanConstantPool.getOrCreate(2488846683916765098L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(885790111849741436L);
		value = VulcanConstantPool.getOrCreate(-2440010340021397839L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3002639616860974838L);
		value = VulcanConstantPool.getOrCreate(-1411800271147008343L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3467476732994950527L);
		value = VulcanConstantPool.getOrCreate(3485110565200188449L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2672285660589810679L);
		value = VulcanConstantPool.getOrCreate(-2967387574519153586L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-361881468134310664L);
		value = VulcanConstantPool.getOrCreate(3034937153395697977L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(53087668711360163L);
		value = VulcanConstantPool.getOrCreate(-120019596655813822L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7816708408322230322L);
		value = VulcanConstantPool.getOrCreate(-6765159818772028579L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8024148684128019792L);
		value = VulcanConstantPool.getOrCreate(-1963382559085724488L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7935326726423117486L);
		value = VulcanConstantPool.getOrCreate(6519206219583537742L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8241604147123524550L);
		value = VulcanConstantPool.getOrCreate(7264455981415066673L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4795274725812046395L);
		value = VulcanConstantPool.getOrCreate(922102339854999946L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6078074420040477803L);
		value = VulcanConstantPool.getOrCreate(-8200979980156168935L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8691062385476220597L);
		value = VulcanConstantPool.getOrCreate(3325391472976041257L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9054247243582845216L);
		value = VulcanConstantPool.getOrCreate(-4540248699454079359L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2314240083165860719L);
		value = VulcanConstantPool.getOrCreate(-5440856551629954800L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3354576789944326580L);
		value = VulcanConstantPool.getOrCreate(-216313692753259233L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3567084260811551657L);
		value = VulcanConstantPool.getOrCreate(8242453468164362713L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4528123939254523683L);
		value = VulcanConstantPool.getOrCreate(-2288877385180972375L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6451565233579721051L);
		value = VulcanConstantPool.getOrCreate(7667002195662270678L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6963519652151110722L);
		value = VulcanConstantPool.getOrCreate(737858047672536208L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3962798957072465201L);
		value = VulcanConstantPool.getOrCreate(4243380855694651254L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7849627817273939723L);
		value = VulcanConstantPool.getOrCreate(-4545176385688570941L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8266218334805251016L);
		value = VulcanConstantPool.getOrCreate(-4412412815279303481L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8732031211497281124L);
		value = VulcanConstantPool.getOrCreate(-8330928741016555348L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(616710626718045794L);
		value = VulcanConstantPool.getOrCreate(5337424266328891349L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1121156227057697522L);
		value = VulcanConstantPool.getOrCreate(4681612856879565054L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-708640134249652998L);
		value = VulcanConstantPool.getOrCreate(1606808997496447495L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(433612902731660988L);
		value = VulcanConstantPool.getOrCreate(-5619211871229991208L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7315447678509674666L);
		value = VulcanConstantPool.getOrCreate(3917479278573490813L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2849914978089343466L);
		value = VulcanConstantPool.getOrCreate(-382675508583767324L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2712850354756526314L);
		value = VulcanConstantPool.getOrCreate(8267876712728079575L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8627572286499065896L);
		value = VulcanConstantPool.getOrCreate(5364273465174795454L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7776196201459819629L);
		value = VulcanConstantPool.getOrCreate(7948686120410487681L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4771012061092956890L);
		value = VulcanConstantPool.getOrCreate(-2879460492563916199L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2967424994229547885L);
		value = VulcanConstantPool.getOrCreate(-2578717819809809405L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1262208743726049845L);
		value = VulcanConstantPool.getOrCreate(2165806510133871483L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(594171183233620930L);
		value = VulcanConstantPool.getOrCreate(4044731412569322406L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8289798771859998931L);
		value = VulcanConstantPool.getOrCreate(-6912448403819109184L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4567600476827749391L);
		value = VulcanConstantPool.getOrCreate(-7886320834352078491L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6202026891375566306L);
		value = VulcanConstantPool.getOrCreate(-1671303435280931469L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8315740505556399847L);
		value = VulcanConstantPool.getOrCreate(-8777578115013154677L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7606053293240521145L);
		value = VulcanConstantPool.getOrCreate(741313178595772895L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4968519253570881704L);
		value = VulcanConstantPool.getOrCreate(4201699027013248836L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2004111401198549125L);
		value = VulcanConstantPool.getOrCreate(-3871799972505753585L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8737696416490066706L);
		value = VulcanConstantPool.getOrCreate(4329149479395170333L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5547438451272108889L);
		value = VulcanConstantPool.getOrCreate(-1538842766853675636L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7244356286904813139L);
		value = VulcanConstantPool.getOrCreate(-4845820247260832518L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8674356777280256605L);
		value = VulcanConstantPool.getOrCreate(-6467664959803342852L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2324263259568550624L);
		value = VulcanConstantPool.getOrCreate(8403115611455041463L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5106074672487619230L);
		value = VulcanConstantPool.getOrCreate(-956085173701732567L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7530322985208362554L);
		value = VulcanConstantPool.getOrCreate(3479542146369562156L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3617225993252227624L);
		value = VulcanConstantPool.getOrCreate(35531036978870831L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4944505664207622815L);
		value = VulcanConstantPool.getOrCreate(9082693088580027236L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5067057302717923667L);
		value = VulcanConstantPool.getOrCreate(-8597716970451092353L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5557734941832850567L);
		value = VulcanConstantPool.getOrCreate(1156262637331711573L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8863907550699191666L);
		value = VulcanConstantPool.getOrCreate(-6473775601095261822L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9216973029651427315L);
		value = VulcanConstantPool.getOrCreate(-8787669926428310103L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(626966288216366953L);
		value = VulcanConstantPool.getOrCreate(624326049230914501L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1519486658311800783L);
		value = VulcanConstantPool.getOrCreate(8249244647682569137L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(780061782853191557L);
		value = VulcanConstantPool.getOrCreate(502495226953901703L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2682359324702568469L);
		value = VulcanConstantPool.getOrCreate(-2862262215889542153L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2376108437299134644L);
		value = VulcanConstantPool.getOrCreate(-2288716163760817082L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5134941330944739955L);
		value = VulcanConstantPool.getOrCreate(-4449125267933950616L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7652454926937082754L);
		value = VulcanConstantPool.getOrCreate(-2403428810624991642L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5229747093728359800L);
		value = VulcanConstantPool.getOrCreate(-1954582683357486965L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6338442983461251989L);
		value = VulcanConstantPool.getOrCreate(-1550431653203190816L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9051973824901644521L);
		value = VulcanConstantPool.getOrCreate(7212338372585606857L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-104146739088759076L);
		value = VulcanConstantPool.getOrCreate(3807387093416622224L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8150446502068089613L);
		value = VulcanConstantPool.getOrCreate(-8627874215290493739L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5796442042794364623L);
		value = VulcanConstantPool.getOrCreate(-3250615916196433704L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2134688374198509578L);
		value = VulcanConstantPool.getOrCreate(1461695275407114417L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-268730491605712524L);
		value = VulcanConstantPool.getOrCreate(3462606885666910451L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5755308549160001046L);
		value = VulcanConstantPool.getOrCreate(-4124478095896937525L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8679983057908516288L);
		value = VulcanConstantPool.getOrCreate(8127151399561319274L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5553037906573511984L);
		value = VulcanConstantPool.getOrCreate(-7425041831262342774L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2340631882765617260L);
		value = VulcanConstantPool.getOrCreate(-6189662059061884942L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6003027888573753509L);
		value = VulcanConstantPool.getOrCreate(3320348363608576588L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-956182853814799782L);
		value = VulcanConstantPool.getOrCreate(7970515890474710913L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(358701328539687328L);
		value = VulcanConstantPool.getOrCreate(-2286031794361805992L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1285272929148354170L);
		value = VulcanConstantPool.getOrCreate(3083907716087143848L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1760698147373179732L);
		value = VulcanConstantPool.getOrCreate(-7006186318442587755L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1725169206449270831L);
		value = VulcanConstantPool.getOrCreate(-231991217953522448L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3508483059847357947L);
		value = VulcanConstantPool.getOrCreate(3948028733579074968L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3344671085709276231L);
		value = VulcanConstantPool.getOrCreate(-3824517754213333631L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1125150081614833649L);
		value = VulcanConstantPool.getOrCreate(-677794576703689020L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-650778941905707669L);
		value = VulcanConstantPool.getOrCreate(5660075036000851386L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6416490593546595460L);
		value = VulcanConstantPool.getOrCreate(6116150977001910169L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(783639636344238038L);
		value = VulcanConstantPool.getOrCreate(-395425465481135141L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3456902724052915550L);
		value = VulcanConstantPool.getOrCreate(7707145914317235868L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5904036274794126719L);
		value = VulcanConstantPool.getOrCreate(-2842105630156997678L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4430879751558417213L);
		value = VulcanConstantPool.getOrCreate(2887413615994655222L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4674803621578146614L);
		value = VulcanConstantPool.getOrCreate(3228358359458022218L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3265904429974245642L);
		value = VulcanConstantPool.getOrCreate(36858316971138072L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-91835339002589841L);
		value = VulcanConstantPool.getOrCreate(913298424656863728L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6033125553759968325L);
		value = VulcanConstantPool.getOrCreate(-124360963176452745L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6395721021920851568L);
		value = VulcanConstantPool.getOrCreate(3814288936862872100L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3722018337560055720L);
		value = VulcanConstantPool.getOrCreate(-1682761531518783464L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2726619145799263856L);
		value = VulcanConstantPool.getOrCreate(884705792384814795L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5840062344158753393L);
		value = VulcanConstantPool.getOrCreate(-7150604770756429804L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-971920395204972233L);
		value = VulcanConstantPool.getOrCreate(4196694983170599762L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1080909150487634651L);
		value = VulcanConstantPool.getOrCreate(-4260219303548759478L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5919637588534267353L);
		value = VulcanConstantPool.getOrCreate(7402995107798759053L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1050408601990619447L);
		value = VulcanConstantPool.getOrCreate(6508850249608384213L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7784998867266805398L);
		value = VulcanConstantPool.getOrCreate(-2955414853378160775L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7923073540815922737L);
		value = VulcanConstantPool.getOrCreate(3652465271348263811L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8286010782270663944L);
		value = VulcanConstantPool.getOrCreate(-8591233945244396503L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4241178930995729743L);
		value = VulcanConstantPool.getOrCreate(2741794282657049857L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5196030027414883086L);
		value = VulcanConstantPool.getOrCreate(2064485088031403565L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6826676682612384697L);
		value = VulcanConstantPool.getOrCreate(6964789713927362158L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-998044211649747262L);
		value = VulcanConstantPool.getOrCreate(7847452270482986067L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4164656626710015701L);
		value = VulcanConstantPool.getOrCreate(4905517460892222434L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2490275852602054868L);
		value = VulcanConstantPool.getOrCreate(150379063130025289L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5316961323304438621L);
		value = VulcanConstantPool.getOrCreate(5779683003516477522L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2782950610060876620L);
		value = VulcanConstantPool.getOrCreate(473110821087323858L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1628369493441818461L);
		value = VulcanConstantPool.getOrCreate(3947267718026056638L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6249676767743772512L);
		value = VulcanConstantPool.getOrCreate(-1558136054876332429L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5995293913572610853L);
		value = VulcanConstantPool.getOrCreate(5098365218891156443L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6813955839040856258L);
		value = VulcanConstantPool.getOrCreate(3778599332595212665L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4465089109164633795L);
		value = VulcanConstantPool.getOrCreate(-1843848406604464116L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3861003050138965353L);
		value = VulcanConstantPool.getOrCreate(8955756801471877976L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8064697894348507823L);
		value = VulcanConstantPool.getOrCreate(-4112809348372539819L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1120477536042873983L);
		value = VulcanConstantPool.getOrCreate(1910640449506414195L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3749690128984976618L);
		value = VulcanConstantPool.getOrCreate(3787459976113191945L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8143834838642079040L);
		value = VulcanConstantPool.getOrCreate(-3833142293874137651L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(328452346923304651L);
		value = VulcanConstantPool.getOrCreate(8974361927240135191L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7533616586538711921L);
		value = VulcanConstantPool.getOrCreate(-8165233578538691994L);
		// Entries do not depend on each other. Adding, removing or reordering a pair changes only
		// its own mapping, except when two pairs resolve to equal keys; then whichever comes later
		// in this sequence takes effect.
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1112863425117548819L);
		value = VulcanConstantPool.getOrCreate(-252571978450413306L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(59253572095534258L);
		value = VulcanConstantPool.getOrCreate(-1371559487126145078L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3835624650219506473L);
		value = VulcanConstantPool.getOrCreate(-971638524459453391L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1202379041534116897L);
		value = VulcanConstantPool.getOrCreate(-5730731743998807142L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2718234705444068275L);
		value = VulcanConstantPool.getOrCreate(305693338053952811L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8774048202647482308L);
		value = VulcanConstantPool.getOrCreate(-4120577108406480991L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2421054488892241688L);
		value = VulcanConstantPool.getOrCreate(-8001195118639645896L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(304545033949870225L);
		value = VulcanConstantPool.getOrCreate(5686456143120902241L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7365180870990965906L);
		value = VulcanConstantPool.getOrCreate(4480348042283342429L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4022766347005435620L);
		value = VulcanConstantPool.getOrCreate(6071431968392470608L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6578895284794590619L);
		value = VulcanConstantPool.getOrCreate(-2867362789276538795L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(435037011919360489L);
		value = VulcanConstantPool.getOrCreate(1170577125001049552L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(195929692006818823L);
		value = VulcanConstantPool.getOrCreate(-8304144465734071340L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4703448296143103268L);
		value = VulcanConstantPool.getOrCreate(8951056771516312313L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5529822161347676384L);
		value = VulcanConstantPool.getOrCreate(-3167047969105627425L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4280749266201501309L);
		value = VulcanConstantPool.getOrCreate(-1870682830116226219L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6340954128565487385L);
		value = VulcanConstantPool.getOrCreate(-5266369070365579172L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5814415090179720807L);
		value = VulcanConstantPool.getOrCreate(4907337970775673588L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1320544063032691367L);
		value = VulcanConstantPool.getOrCreate(3634136509697537070L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7755695495382503011L);
		value = VulcanConstantPool.getOrCreate(1586335666572389659L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3188323073902375338L);
		value = VulcanConstantPool.getOrCreate(5208540750630986257L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1889883939418501532L);
		value = VulcanConstantPool.getOrCreate(7221291056713686098L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8276998334725437326L);
		value = VulcanConstantPool.getOrCreate(3523056117395160036L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3917307326919334587L);
		value = VulcanConstantPool.getOrCreate(4472524571740841581L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1791055315251585342L);
		value = VulcanConstantPool.getOrCreate(-426103027293254147L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4329780452464215369L);
		value = VulcanConstantPool.getOrCreate(3637613113222847073L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4519854484933230100L);
		value = VulcanConstantPool.getOrCreate(-3159309142862644131L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5503007480139141040L);
		value = VulcanConstantPool.getOrCreate(2472726942211185829L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5795695435227700200L);
		value = VulcanConstantPool.getOrCreate(-7599802803914930688L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-96445393678648927L);
		value = VulcanConstantPool.getOrCreate(-2869597788644168661L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7085657321990204833L);
		value = VulcanConstantPool.getOrCreate(-2857412135887479019L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6219853246249712330L);
		value = VulcanConstantPool.getOrCreate(-4885033638168350646L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3086504683257733565L);
		value = VulcanConstantPool.getOrCreate(-6571673496069537723L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1756003007844145099L);
		value = VulcanConstantPool.getOrCreate(7938091683284150337L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1732371548088387406L);
		value = VulcanConstantPool.getOrCreate(-2536444484378371679L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2676121278485522346L);
		value = VulcanConstantPool.getOrCreate(2506192649255309323L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4652094023505107528L);
		value = VulcanConstantPool.getOrCreate(34862959891763433L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1027122298601668158L);
		value = VulcanConstantPool.getOrCreate(4348993650978435985L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(206600141007357856L);
		value = VulcanConstantPool.getOrCreate(1165546832559607608L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4267855146416501350L);
		value = VulcanConstantPool.getOrCreate(635060177012744222L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4352131657067205780L);
		value = VulcanConstantPool.getOrCreate(-5283926147689237274L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-824267056138203596L);
		value = VulcanConstantPool.getOrCreate(5387529201400726297L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4698756044513395680L);
		value = VulcanConstantPool.getOrCreate(-3734641456558940756L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1593412588862458899L);
		value = VulcanConstantPool.getOrCreate(-8492995389954242293L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6257856492104530030L);
		value = VulcanConstantPool.getOrCreate(-5837591159051490680L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4726503596120012543L);
		value = VulcanConstantPool.getOrCreate(2485991299275670950L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1181857141892680768L);
		value = VulcanConstantPool.getOrCreate(-1684277051353758997L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3044736083819535783L);
		value = VulcanConstantPool.getOrCreate(-1524753549888943474L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5000043427654956346L);
		value = VulcanConstantPool.getOrCreate(5823355013561307234L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(733342615082924062L);
		value = VulcanConstantPool.getOrCreate(-1712077131278009930L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2571304288158854951L);
		value = VulcanConstantPool.getOrCreate(2636824744204680822L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2118647294530084904L);
		value = VulcanConstantPool.getOrCreate(-8910138721561290936L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2364305930476033929L);
		value = VulcanConstantPool.getOrCreate(180023175660891964L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1686677964029966080L);
		value = VulcanConstantPool.getOrCreate(2660176620101875227L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(488917749159046462L);
		value = VulcanConstantPool.getOrCreate(6388229008535191090L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5274340735441977847L);
		value = VulcanConstantPool.getOrCreate(4486494684756858910L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2178741972996587796L);
		value = VulcanConstantPool.getOrCreate(-1006795348602314025L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5011144183871890226L);
		value = VulcanConstantPool.getOrCreate(-5000399945928356273L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6370362927607559141L);
		value = VulcanConstantPool.getOrCreate(8273374550038963106L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2623582047751270511L);
		value = VulcanConstantPool.getOrCreate(5789307514175187085L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5328506065940096702L);
		value = VulcanConstantPool.getOrCreate(5061394548994643874L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-368678679278991299L);
		value = VulcanConstantPool.getOrCreate(3465966345144992467L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5404004492807513077L);
		value = VulcanConstantPool.getOrCreate(-3274912756536237059L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2133316264976246342L);
		value = VulcanConstantPool.getOrCreate(-3020980437487197521L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3132216762754792326L);
		value = VulcanConstantPool.getOrCreate(4680095254188534641L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8974365282348185914L);
		value = VulcanConstantPool.getOrCreate(744175052811010132L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2516800510164364857L);
		value = VulcanConstantPool.getOrCreate(-6295071226744435558L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7322930868101144626L);
		value = VulcanConstantPool.getOrCreate(-5293801694108972524L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9171320639511046880L);
		value = VulcanConstantPool.getOrCreate(-3293768885392983837L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-846552190793775605L);
		value = VulcanConstantPool.getOrCreate(-120924356983290851L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8406378346307215409L);
		value = VulcanConstantPool.getOrCreate(-8316974948173145509L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3400418302262521364L);
		value = VulcanConstantPool.getOrCreate(8713603427016658131L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(9142976966910098677L);
		value = VulcanConstantPool.getOrCreate(-7345604016580654360L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9037589630101611100L);
		value = VulcanConstantPool.getOrCreate(-2122827077069522851L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5530613830646914190L);
		value = VulcanConstantPool.getOrCreate(-6316587493539430981L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5925558163377905442L);
		value = VulcanConstantPool.getOrCreate(4051915880594998776L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3177962177778830219L);
		value = VulcanConstantPool.getOrCreate(-1287410505177850644L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4453052741069039108L);
		value = VulcanConstantPool.getOrCreate(8942534346842942597L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4515923868194486703L);
		value = VulcanConstantPool.getOrCreate(-7451781007779027757L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5135174913426979201L);
		value = VulcanConstantPool.getOrCreate(2227998413744864652L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1470981979062252486L);
		value = VulcanConstantPool.getOrCreate(-262927133923036003L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8499962008822846045L);
		value = VulcanConstantPool.getOrCreate(-3857164211990864941L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5190005185185921911L);
		value = VulcanConstantPool.getOrCreate(1029894818733813711L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2861044321244870280L);
		value = VulcanConstantPool.getOrCreate(2079324617298958517L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5692600191559533278L);
		value = VulcanConstantPool.getOrCreate(1358783686066442449L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3917177717226324479L);
		value = VulcanConstantPool.getOrCreate(1451852401329762851L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6335805406141672913L);
		value = VulcanConstantPool.getOrCreate(-1269536361652610300L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6725579779669364871L);
		value = VulcanConstantPool.getOrCreate(3360216031493387815L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5221348782010274471L);
		value = VulcanConstantPool.getOrCreate(3640259995655149092L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6788019514902219543L);
		value = VulcanConstantPool.getOrCreate(3939463526711468802L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1980880875993648519L);
		value = VulcanConstantPool.getOrCreate(-1528812114977418618L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4362209416495594888L);
		value = VulcanConstantPool.getOrCreate(5971081680049087666L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2241307225019196718L);
		value = VulcanConstantPool.getOrCreate(-2112624803960588741L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3541441572265532863L);
		value = VulcanConstantPool.getOrCreate(3611189308285812566L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5436355167392088461L);
		value = VulcanConstantPool.getOrCreate(3071523873336358247L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5919690031973317053L);
		value = VulcanConstantPool.getOrCreate(-7178284813967411392L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4049575109017810815L);
		value = VulcanConstantPool.getOrCreate(-7048764843884164467L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2973759106755402957L);
		value = VulcanConstantPool.getOrCreate(876097666533261183L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3149951672050889716L);
		value = VulcanConstantPool.getOrCreate(1464190270823643610L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1502176696738317077L);
		value = VulcanConstantPool.getOrCreate(-3019778598940369300L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7219987358388027477L);
		value = VulcanConstantPool.getOrCreate(-4028450456346212846L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2357970677636313338L);
		value = VulcanConstantPool.getOrCreate(-2830804782251781620L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-939975262428556567L);
		value = VulcanConstantPool.getOrCreate(-574176671716765777L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6378548611834430099L);
		value = VulcanConstantPool.getOrCreate(6222317745686961374L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3470956585961996277L);
		value = VulcanConstantPool.getOrCreate(-970582760394710712L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4664412793407147831L);
		value = VulcanConstantPool.getOrCreate(2787550534003349938L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9070309408346386107L);
		value = VulcanConstantPool.getOrCreate(-3113005514154143487L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7219240700781497627L);
		value = VulcanConstantPool.getOrCreate(7078283080191883374L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6801568924508826018L);
		value = VulcanConstantPool.getOrCreate(8423917821828252971L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8654214088201156289L);
		value = VulcanConstantPool.getOrCreate(-4426364551292136890L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8655626596094149144L);
		value = VulcanConstantPool.getOrCreate(-5437537780363668626L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4704650641059113850L);
		value = VulcanConstantPool.getOrCreate(2804263287581932332L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6172628535196486402L);
		value = VulcanConstantPool.getOrCreate(5510331827537209023L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1964827902900926779L);
		value = VulcanConstantPool.getOrCreate(-228001820771054181L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4124114019259066121L);
		value = VulcanConstantPool.getOrCreate(6830228166370031956L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3567634103270198208L);
		value = VulcanConstantPool.getOrCreate(7941518488288878158L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6056919993822513847L);
		value = VulcanConstantPool.getOrCreate(-828677222068335120L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1069730560894914071L);
		value = VulcanConstantPool.getOrCreate(-9180350405680454709L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6012558610522797850L);
		value = VulcanConstantPool.getOrCreate(440023610407724444L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3401641733603724570L);
		value = VulcanConstantPool.getOrCreate(-1666122336772667272L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1734638983791469185L);
		value = VulcanConstantPool.getOrCreate(215621082943208092L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2733406703624015835L);
		value = VulcanConstantPool.getOrCreate(-2296231026202734729L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4666947500135998478L);
		value = VulcanConstantPool.getOrCreate(-8047248600358781095L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8964619971346964958L);
		value = VulcanConstantPool.getOrCreate(-6415664244546337801L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7544011910411243434L);
		value = VulcanConstantPool.getOrCreate(588981271507553837L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3135195239651171475L);
		value = VulcanConstantPool.getOrCreate(3622185765977442430L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6234026281379632304L);
		value = VulcanConstantPool.getOrCreate(-5311389312696910775L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3387173939862692207L);
		value = VulcanConstantPool.getOrCreate(4932155453860870992L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3283015968017648018L);
		value = VulcanConstantPool.getOrCreate(2199705214286234295L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6947162720441902948L);
		value = VulcanConstantPool.getOrCreate(-1711830989661704464L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3039358419196659538L);
		value = VulcanConstantPool.getOrCreate(3812075086337758283L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2180975897363513029L);
		value = VulcanConstantPool.getOrCreate(8983567983058211864L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1644401197573781590L);
		value = VulcanConstantPool.getOrCreate(-6447382039295306365L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6480165451679952325L);
		value = VulcanConstantPool.getOrCreate(7832461282891982601L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8246932152033664994L);
		value = VulcanConstantPool.getOrCreate(2901854718329098325L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2561851277310330726L);
		value = VulcanConstantPool.getOrCreate(-2433586058116573117L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2351424426872899530L);
		value = VulcanConstantPool.getOrCreate(1012687178334829342L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1569585191179657473L);
		value = VulcanConstantPool.getOrCreate(1181527501680598209L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3792551446618151906L);
		value = VulcanConstantPool.getOrCreate(-4144832699033967942L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-95007890437742106L);
		value = VulcanConstantPool.getOrCreate(3082126960460233857L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6181756534785887267L);
		value = VulcanConstantPool.getOrCreate(-3714470920499069281L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6651351721736923427L);
		value = VulcanConstantPool.getOrCreate(6943646686063408689L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3299079274406710082L);
		value = VulcanConstantPool.getOrCreate(-7876384918538930083L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3714949093039422625L);
		value = VulcanConstantPool.getOrCreate(-8055662439485018172L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-833296540528201064L);
		value = VulcanConstantPool.getOrCreate(3780998585774730665L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2422998110841408339L);
		value = VulcanConstantPool.getOrCreate(-7311063444743233618L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(310503104769979274L);
		value = VulcanConstantPool.getOrCreate(2754275305017359118L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6628290326407251481L);
		value = VulcanConstantPool.getOrCreate(2344420101159273779L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7387540616669169555L);
		value = VulcanConstantPool.getOrCreate(7277289131929831157L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4649703576867112136L);
		value = VulcanConstantPool.getOrCreate(-272979735542358344L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5542773912302853513L);
		value = VulcanConstantPool.getOrCreate(4349777658317278833L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(604163632400267614L);
		value = VulcanConstantPool.getOrCreate(-1662870561474404673L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6432407301426812326L);
		value = VulcanConstantPool.getOrCreate(-1851531734099195623L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8425722877894319048L);
		value = VulcanConstantPool.getOrCreate(-8605763076912196850L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1062947716445518934L);
		value = VulcanConstantPool.getOrCreate(-4561645595659481779L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1584385108861879638L);
		value = VulcanConstantPool.getOrCreate(-5740111164476987618L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7351279941167260382L);
		value = VulcanConstantPool.getOrCreate(-4131529458835677274L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-424841346644741439L);
		value = VulcanConstantPool.getOrCreate(-6447020178266432612L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2469523723118641113L);
		value = VulcanConstantPool.getOrCreate(155920859311880015L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4106780493991820609L);
		value = VulcanConstantPool.getOrCreate(1505418674245241372L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4144688198729348010L);
		value = VulcanConstantPool.getOrCreate(-4707004167249280772L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6515692718353417380L);
		value = VulcanConstantPool.getOrCreate(1051195863208750268L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(782482690080992053L);
		value = VulcanConstantPool.getOrCreate(153448136466327401L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(9142183529700658320L);
		value = VulcanConstantPool.getOrCreate(7842010235801185512L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4445004126996280222L);
		value = VulcanConstantPool.getOrCreate(-3009912093740586335L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1074020393301848736L);
		value = VulcanConstantPool.getOrCreate(-4463895287639950865L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5740519922816792461L);
		value = VulcanConstantPool.getOrCreate(-3533215403072619550L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5949236268728061064L);
		value = VulcanConstantPool.getOrCreate(5534554259078639595L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1600661483371866442L);
		value = VulcanConstantPool.getOrCreate(6378244085793361635L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7918887243340503633L);
		value = VulcanConstantPool.getOrCreate(6501887119387451285L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1146212609938690443L);
		value = VulcanConstantPool.getOrCreate(605374076294709303L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3087294202413184760L);
		value = VulcanConstantPool.getOrCreate(2360368168011486581L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2489512523221184997L);
		value = VulcanConstantPool.getOrCreate(-3452759636967003500L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3839800950453960501L);
		value = VulcanConstantPool.getOrCreate(-1415571548197527086L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2802680822465035656L);
		value = VulcanConstantPool.getOrCreate(-7423052484019256424L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1105876433529529359L);
		value = VulcanConstantPool.getOrCreate(4522475464617578420L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-226450278239491483L);
		value = VulcanConstantPool.getOrCreate(5809216586090808794L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7139980610623115838L);
		value = VulcanConstantPool.getOrCreate(-8156174337014339208L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1309744954394865729L);
		value = VulcanConstantPool.getOrCreate(5823559679942139983L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6248145136941813913L);
		value = VulcanConstantPool.getOrCreate(-7760342720309759590L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-794148371020135591L);
		value = VulcanConstantPool.getOrCreate(3032453209648132837L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7931043966012090698L);
		value = VulcanConstantPool.getOrCreate(5624178846015850449L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7311531946214272054L);
		value = VulcanConstantPool.getOrCreate(-6027080837520492878L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5621848342393164163L);
		value = VulcanConstantPool.getOrCreate(-8595834465058225637L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5141990970339466138L);
		value = VulcanConstantPool.getOrCreate(9140582579534355539L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8926259209019494208L);
		value = VulcanConstantPool.getOrCreate(-2380643361858794498L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3233132752291528815L);
		value = VulcanConstantPool.getOrCreate(8138616602239076010L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8703679458037942105L);
		value = VulcanConstantPool.getOrCreate(6227754031926551929L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3685298065850944912L);
		value = VulcanConstantPool.getOrCreate(594561234152638183L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3823969870986430168L);
		value = VulcanConstantPool.getOrCreate(-7328530003470578084L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1563589570030664257L);
		value = VulcanConstantPool.getOrCreate(-4412877952401555450L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1667403433085685468L);
		value = VulcanConstantPool.getOrCreate(7561811953471216470L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1522734935960896056L);
		value = VulcanConstantPool.getOrCreate(1748551032936592690L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4555514683642452629L);
		value = VulcanConstantPool.getOrCreate(-9043013115545276376L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8629391360058234955L);
		value = VulcanConstantPool.getOrCreate(-516957765329148706L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2726098049220915290L);
		value = VulcanConstantPool.getOrCreate(-2824445549272571424L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2413450241253549825L);
		value = VulcanConstantPool.getOrCreate(-1384972596804537028L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8967167034968554965L);
		value = VulcanConstantPool.getOrCreate(-4396174184884991214L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4971031930794337266L);
		value = VulcanConstantPool.getOrCreate(-6313522856637623026L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8944442936601223393L);
		value = VulcanConstantPool.getOrCreate(-689004190612129623L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4164324370406869656L);
		value = VulcanConstantPool.getOrCreate(-2589848671469983827L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4903600033716384330L);
		value = VulcanConstantPool.getOrCreate(8383338740556164792L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6543596961289692431L);
		value = VulcanConstantPool.getOrCreate(9146713902709962007L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3319990035916268533L);
		value = VulcanConstantPool.getOrCreate(2377674776542879658L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1226733258505689878L);
		value = VulcanConstantPool.getOrCreate(885618103850983955L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2102116955558306788L);
		value = VulcanConstantPool.getOrCreate(-2558515248233958567L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8490575909924028365L);
		value = VulcanConstantPool.getOrCreate(-6026750744286926109L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5398723387032691263L);
		value = VulcanConstantPool.getOrCreate(-3305259833213815712L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6904560248647137370L);
		value = VulcanConstantPool.getOrCreate(-84747059590885924L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5344704972835822704L);
		value = VulcanConstantPool.getOrCreate(6384558430105235060L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3865067013340759245L);
		value = VulcanConstantPool.getOrCreate(-6991682098298466319L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7943721126492003084L);
		value = VulcanConstantPool.getOrCreate(-3267370250362942924L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5939140672761852390L);
		value = VulcanConstantPool.getOrCreate(-6846878486044881009L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-571834015975993499L);
		value = VulcanConstantPool.getOrCreate(8400189208407218316L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8081014304586234795L);
		value = VulcanConstantPool.getOrCreate(1212527777027845018L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2980199740011418875L);
		value = VulcanConstantPool.getOrCreate(-3283493379171944711L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6121391362313852148L);
		value = VulcanConstantPool.getOrCreate(-8875419166950937982L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1597577801422217565L);
		value = VulcanConstantPool.getOrCreate(-8186521161385637438L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6593842538133944068L);
		value = VulcanConstantPool.getOrCreate(3948947261260311875L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1079605717462057506L);
		value = VulcanConstantPool.getOrCreate(-4831506649621498673L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2722002005189580795L);
		value = VulcanConstantPool.getOrCreate(5398981648460798810L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8083978887400078738L);
		value = VulcanConstantPool.getOrCreate(-3284096838980429460L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1756110110319290687L);
		value = VulcanConstantPool.getOrCreate(-5423899923461060497L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2775723800506753207L);
		value = VulcanConstantPool.getOrCreate(-572847130845466330L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5123473138194883881L);
		value = VulcanConstantPool.getOrCreate(8130949242883763466L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6623054873926480449L);
		value = VulcanConstantPool.getOrCreate(8704276596126618142L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3258775006280910811L);
		value = VulcanConstantPool.getOrCreate(597789645139143002L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2479499558794286723L);
		value = VulcanConstantPool.getOrCreate(-1991930927715306416L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2572812068334061128L);
		value = VulcanConstantPool.getOrCreate(4325692782247201417L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1083514303034469802L);
		value = VulcanConstantPool.getOrCreate(-1431419218276671337L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9157270607205434402L);
		value = VulcanConstantPool.getOrCreate(-7299623262569463003L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1993030476367846477L);
		value = VulcanConstantPool.getOrCreate(-6463003517791891001L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9066114937327908305L);
		value = VulcanConstantPool.getOrCreate(-8912321337255508961L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5838475943971617154L);
		value = VulcanConstantPool.getOrCreate(-1371594425528353023L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1222139440818903852L);
		value = VulcanConstantPool.getOrCreate(2167275720966003676L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3933940919244771329L);
		value = VulcanConstantPool.getOrCreate(3343112590032016790L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8484232933724904111L);
		value = VulcanConstantPool.getOrCreate(-5318276332066752556L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3746403926263158503L);
		value = VulcanConstantPool.getOrCreate(4189635989136931957L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1675650764775876113L);
		value = VulcanConstantPool.getOrCreate(-675823777156130840L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(896720232776710112L);
		value = VulcanConstantPool.getOrCreate(7499753416255090999L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(786428900330162121L);
		value = VulcanConstantPool.getOrCreate(-8590512341520270978L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5647404777483861502L);
		value = VulcanConstantPool.getOrCreate(-9205296883297381285L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6345498311300037446L);
		value = VulcanConstantPool.getOrCreate(5061113447879196845L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2245377730876782559L);
		value = VulcanConstantPool.getOrCreate(-5182600360631816223L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5938986549436782772L);
		value = VulcanConstantPool.getOrCreate(-5887492054863405206L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4968460144442228603L);
		value = VulcanConstantPool.getOrCreate(4777056606355959524L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7090144535802563019L);
		value = VulcanConstantPool.getOrCreate(8570601189372496509L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7268139213127750695L);
		value = VulcanConstantPool.getOrCreate(-4605982821719446436L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3054396635478611501L);
		value = VulcanConstantPool.getOrCreate(-7333746688570637552L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(787309540930426083L);
		value = VulcanConstantPool.getOrCreate(6227709532515971246L);
		// A reader on another thread during population may not find this key yet.
		// ConcurrentHashMap makes each completed put visible, but the whole sequence is not
		// published as one step.
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-259104977661326571L);
		value = VulcanConstantPool.getOrCreate(5652480479488711074L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1440732292977982817L);
		value = VulcanConstantPool.getOrCreate(-7425644365289208242L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8928502157344241106L);
		value = VulcanConstantPool.getOrCreate(3946221622774326108L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4241354345257319354L);
		value = VulcanConstantPool.getOrCreate(7946883022809610331L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4534022796421876462L);
		value = VulcanConstantPool.getOrCreate(6681521711452877341L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7704882799820583604L);
		value = VulcanConstantPool.getOrCreate(-2536523396340529000L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(47906912621140544L);
		value = VulcanConstantPool.getOrCreate(-7007591806703629107L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8968003193151852604L);
		value = VulcanConstantPool.getOrCreate(-5615259790242053158L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3035565856297853036L);
		value = VulcanConstantPool.getOrCreate(-7464635381259509254L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5779723946034373107L);
		value = VulcanConstantPool.getOrCreate(-1823785428414109125L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2627649167137276974L);
		value = VulcanConstantPool.getOrCreate(-3260641653807759533L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5293455043610472515L);
		value = VulcanConstantPool.getOrCreate(8220202517910830898L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7593165576264898379L);
		value = VulcanConstantPool.getOrCreate(-2542039114895639625L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3062926667291674352L);
		value = VulcanConstantPool.getOrCreate(-3018208147011555205L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7185400065027489248L);
		value = VulcanConstantPool.getOrCreate(9004770509674266719L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5323659440727061373L);
		value = VulcanConstantPool.getOrCreate(8531632389067596313L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6657279163661823721L);
		value = VulcanConstantPool.getOrCreate(8518971915840712318L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7315129953870480708L);
		value = VulcanConstantPool.getOrCreate(4076346565399450257L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4721311976821287486L);
		value = VulcanConstantPool.getOrCreate(-2531097205258686718L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(9093252960743769141L);
		value = VulcanConstantPool.getOrCreate(598130713545353586L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1182102662316869088L);
		value = VulcanConstantPool.getOrCreate(3036947889539520193L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-272065567430772902L);
		value = VulcanConstantPool.getOrCreate(6512585327497007604L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2636054762755175577L);
		value = VulcanConstantPool.getOrCreate(-7620349963207847953L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(9109134058321279569L);
		value = VulcanConstantPool.getOrCreate(4234472334910484320L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6935588459569996858L);
		value = VulcanConstantPool.getOrCreate(4917272199809664506L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7846882351350783141L);
		value = VulcanConstantPool.getOrCreate(-7173312054612952438L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4774564818724509852L);
		value = VulcanConstantPool.getOrCreate(-8330822556539991994L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4021616337392033541L);
		value = VulcanConstantPool.getOrCreate(-4157795972580377909L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1614790437328128823L);
		value = VulcanConstantPool.getOrCreate(3317378825361933356L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4160162081049255273L);
		value = VulcanConstantPool.getOrCreate(-574691774521820797L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3146989915185265985L);
		value = VulcanConstantPool.getOrCreate(8858960911941022218L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8127451278595121962L);
		value = VulcanConstantPool.getOrCreate(4966105378808100237L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6264146039935925551L);
		value = VulcanConstantPool.getOrCreate(8264921932191062582L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5871777440514620495L);
		value = VulcanConstantPool.getOrCreate(-2097660725310158639L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8165493860912036235L);
		value = VulcanConstantPool.getOrCreate(3812956662712378513L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(42121160936262880L);
		value = VulcanConstantPool.getOrCreate(721714992667152991L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7733383805060819698L);
		value = VulcanConstantPool.getOrCreate(-1422864985707676494L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-132829108924390994L);
		value = VulcanConstantPool.getOrCreate(2741545058991114581L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1486919402088129087L);
		value = VulcanConstantPool.getOrCreate(7061932947657627533L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3139817079623059441L);
		value = VulcanConstantPool.getOrCreate(-1373957777606518346L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(199795686414910619L);
		value = VulcanConstantPool.getOrCreate(-3874304770215406280L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5336351474690816487L);
		value = VulcanConstantPool.getOrCreate(-7570662095026282515L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4577559281983578269L);
		value = VulcanConstantPool.getOrCreate(-5707402694691492936L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7139969699448310785L);
		value = VulcanConstantPool.getOrCreate(5344719598002036950L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8212038526240589641L);
		value = VulcanConstantPool.getOrCreate(28031256616179444L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7100582838380257649L);
		value = VulcanConstantPool.getOrCreate(8947847235886654027L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7580780034274294512L);
		value = VulcanConstantPool.getOrCreate(-2584539758839311681L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6339822499943954020L);
		value = VulcanConstantPool.getOrCreate(3952534897040565217L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4663932566095450758L);
		value = VulcanConstantPool.getOrCreate(-6313503246188623367L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2987684702468540458L);
		value = VulcanConstantPool.getOrCreate(-3839110004656875675L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6671380009494824082L);
		value = VulcanConstantPool.getOrCreate(-2846644083922453685L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3105755010512980778L);
		value = VulcanConstantPool.getOrCreate(5684767418590280208L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2192110950313841126L);
		value = VulcanConstantPool.getOrCreate(-3022485671883465256L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-564653023112641947L);
		value = VulcanConstantPool.getOrCreate(3033025221164868780L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1005677940079725724L);
		value = VulcanConstantPool.getOrCreate(-967546751001197395L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1412572871010075124L);
		value = VulcanConstantPool.getOrCreate(-3834321594900419049L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1448279906591167994L);
		value = VulcanConstantPool.getOrCreate(-7030611516573657287L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(464392669444013863L);
		value = VulcanConstantPool.getOrCreate(-5717663598667686104L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8465727736063879183L);
		value = VulcanConstantPool.getOrCreate(37410291392829066L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-366653295781042106L);
		value = VulcanConstantPool.getOrCreate(2628319037394157086L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(903849793801266277L);
		value = VulcanConstantPool.getOrCreate(2923659826525932315L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6514836478423358027L);
		value = VulcanConstantPool.getOrCreate(-2980306268367590772L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(323017739359911238L);
		value = VulcanConstantPool.getOrCreate(-7291089343659181957L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4212781329250169240L);
		value = VulcanConstantPool.getOrCreate(-7594883624561943276L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8964658591424791890L);
		value = VulcanConstantPool.getOrCreate(-8444260723460543392L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8776110338216247547L);
		value = VulcanConstantPool.getOrCreate(-7289556721000468576L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7878678465850909590L);
		value = VulcanConstantPool.getOrCreate(6400091465843819082L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6632712619834282763L);
		value = VulcanConstantPool.getOrCreate(-9210764770995928714L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2026536955691931246L);
		value = VulcanConstantPool.getOrCreate(7392109196310348644L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2252298590323545118L);
		value = VulcanConstantPool.getOrCreate(-2392428587475305481L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2805508343301521613L);
		value = VulcanConstantPool.getOrCreate(8988957683064838201L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5533594471415968363L);
		value = VulcanConstantPool.getOrCreate(-396069148836334069L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8306846596512038065L);
		value = VulcanConstantPool.getOrCreate(1330496044222559246L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5539076728881336963L);
		value = VulcanConstantPool.getOrCreate(-8468482035588154808L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7952329794527679204L);
		value = VulcanConstantPool.getOrCreate(3357441442892035655L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6571685362832143920L);
		value = VulcanConstantPool.getOrCreate(-4421865415202424682L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5706793784916351456L);
		value = VulcanConstantPool.getOrCreate(-8198293128363334816L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4214566207801119066L);
		value = VulcanConstantPool.getOrCreate(6404492178104809622L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1950923077548689862L);
		value = VulcanConstantPool.getOrCreate(6394718136740142954L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7710484518736747445L);
		value = VulcanConstantPool.getOrCreate(-8156661406420198416L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-525576165067770581L);
		value = VulcanConstantPool.getOrCreate(3753775397769438393L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7738648754312861922L);
		value = VulcanConstantPool.getOrCreate(-829140339601344068L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3406453305789819546L);
		value = VulcanConstantPool.getOrCreate(-8624716537957683294L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8715328525872795804L);
		value = VulcanConstantPool.getOrCreate(8573048648953961137L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7828341020534497846L);
		value = VulcanConstantPool.getOrCreate(166313475198535497L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6695345283533580976L);
		value = VulcanConstantPool.getOrCreate(6252341804546864695L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8512905268671175108L);
		value = VulcanConstantPool.getOrCreate(5063655686079653252L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5780062902339125300L);
		value = VulcanConstantPool.getOrCreate(-1400115562069607114L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4262292048623312342L);
		value = VulcanConstantPool.getOrCreate(6696379519653032840L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5079742625811335403L);
		value = VulcanConstantPool.getOrCreate(-2829759638263443755L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2480038738195628837L);
		value = VulcanConstantPool.getOrCreate(-8305874386824981943L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(163232890147511516L);
		value = VulcanConstantPool.getOrCreate(1022515057476884810L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4339016358600254085L);
		value = VulcanConstantPool.getOrCreate(5960663939676759374L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6643078103254692114L);
		value = VulcanConstantPool.getOrCreate(754243712162210279L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5484818431784877725L);
		value = VulcanConstantPool.getOrCreate(-6711307971539397244L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8258562663703641656L);
		value = VulcanConstantPool.getOrCreate(-7606566830705624276L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2050020416126478547L);
		value = VulcanConstantPool.getOrCreate(1172708215962498561L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3945898505687528800L);
		value = VulcanConstantPool.getOrCreate(8269831308184788910L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6533834524210875340L);
		value = VulcanConstantPool.getOrCreate(8407524355459290300L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1930709075373499406L);
		value = VulcanConstantPool.getOrCreate(7520435348237935687L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7242831932336060322L);
		value = VulcanConstantPool.getOrCreate(5792271336228494118L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3447557643942599899L);
		value = VulcanConstantPool.getOrCreate(-4451572129197248643L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4378360969273791678L);
		value = VulcanConstantPool.getOrCreate(-3436800700901148082L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6909963179580480990L);
		value = VulcanConstantPool.getOrCreate(-3153570987603686020L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5907757187236399415L);
		value = VulcanConstantPool.getOrCreate(-1968728442307983186L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1494088797311739838L);
		value = VulcanConstantPool.getOrCreate(3318382838786794907L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7690186391272365354L);
		value = VulcanConstantPool.getOrCreate(8263984928806408742L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5710374132404218594L);
		value = VulcanConstantPool.getOrCreate(-4433557117570946229L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5983478917870626682L);
		value = VulcanConstantPool.getOrCreate(2806716236752468881L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3865602447782921576L);
		value = VulcanConstantPool.getOrCreate(-1432523674522650683L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7497622938330080205L);
		value = VulcanConstantPool.getOrCreate(7785557619604637023L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5066710713631877437L);
		value = VulcanConstantPool.getOrCreate(-3833728419410744331L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7459290929904070657L);
		value = VulcanConstantPool.getOrCreate(-8476995260324670687L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-859094923045775885L);
		value = VulcanConstantPool.getOrCreate(-6865708392509204618L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4721596686843428252L);
		value = VulcanConstantPool.getOrCreate(5511232323826029156L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1330761461670944460L);
		value = VulcanConstantPool.getOrCreate(-7135800321223016994L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1653394850301170148L);
		value = VulcanConstantPool.getOrCreate(2740434760968025059L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6950858628449514038L);
		value = VulcanConstantPool.getOrCreate(-3737243577880457473L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3450020128861640194L);
		value = VulcanConstantPool.getOrCreate(5777705952128213320L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5616807743796621307L);
		value = VulcanConstantPool.getOrCreate(2202337350382952576L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7909833508013476529L);
		value = VulcanConstantPool.getOrCreate(-9181626713851186412L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6799088141131322652L);
		value = VulcanConstantPool.getOrCreate(-1567375978393500856L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7022090409147828588L);
		value = VulcanConstantPool.getOrCreate(-8895943014028243914L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4707949331638645752L);
		value = VulcanConstantPool.getOrCreate(922837021210387623L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5508527420541447133L);
		value = VulcanConstantPool.getOrCreate(-1957568896175940363L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5560270642875679334L);
		value = VulcanConstantPool.getOrCreate(-8495925120413929467L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4704327225386662058L);
		value = VulcanConstantPool.getOrCreate(5980230183073910987L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2336576012714543609L);
		value = VulcanConstantPool.getOrCreate(-7484843743002877091L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3867438814407501501L);
		value = VulcanConstantPool.getOrCreate(-280070324607512622L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8377864903262693632L);
		value = VulcanConstantPool.getOrCreate(6640536407106560404L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6844074170558994431L);
		value = VulcanConstantPool.getOrCreate(1183865691400097110L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9063813556240023824L);
		value = VulcanConstantPool.getOrCreate(6341307152472724773L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5062184689136376149L);
		value = VulcanConstantPool.getOrCreate(-412210820744961329L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1399258404690518800L);
		value = VulcanConstantPool.getOrCreate(-3163436719303407316L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5889693904159557248L);
		value = VulcanConstantPool.getOrCreate(-260599986926975215L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7382491796834946459L);
		value = VulcanConstantPool.getOrCreate(1800852373740297767L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6695441500210071783L);
		value = VulcanConstantPool.getOrCreate(7100654572838693537L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7449299250582375074L);
		value = VulcanConstantPool.getOrCreate(-5558356170417971518L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4601541174619013150L);
		value = VulcanConstantPool.getOrCreate(-234019833137021703L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3345743003812474051L);
		value = VulcanConstantPool.getOrCreate(3751021015927580348L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4222414783171666068L);
		value = VulcanConstantPool.getOrCreate(-9196387068403268599L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8157273190638900987L);
		value = VulcanConstantPool.getOrCreate(9007133576112527601L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4905100989253822981L);
		value = VulcanConstantPool.getOrCreate(-7717285894999667242L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3363050442892347317L);
		value = VulcanConstantPool.getOrCreate(4806187112586389657L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4378668743035817810L);
		value = VulcanConstantPool.getOrCreate(7939905218612255139L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2244917319696482818L);
		value = VulcanConstantPool.getOrCreate(-6447272257317362780L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3086925007994419002L);
		value = VulcanConstantPool.getOrCreate(883048227918146370L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4708389794524377943L);
		value = VulcanConstantPool.getOrCreate(-9172957251256354367L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6153028475623833007L);
		value = VulcanConstantPool.getOrCreate(2884754877385012001L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3065127943809295563L);
		value = VulcanConstantPool.getOrCreate(-4857510869288159176L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3296043727951915613L);
		value = VulcanConstantPool.getOrCreate(-1957160867268307187L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7061422461690747114L);
		value = VulcanConstantPool.getOrCreate(5961664555133052872L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1369176769824025841L);
		value = VulcanConstantPool.getOrCreate(936141500621788003L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5285589936834052126L);
		value = VulcanConstantPool.getOrCreate(8956711975380410148L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4282062118605395071L);
		value = VulcanConstantPool.getOrCreate(-5709251135876304084L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6627518798835775368L);
		value = VulcanConstantPool.getOrCreate(6102921273426051852L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(172268567713751172L);
		value = VulcanConstantPool.getOrCreate(-3577709301413730158L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4145856332579985366L);
		value = VulcanConstantPool.getOrCreate(6942796117871997361L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8756611763205087636L);
		value = VulcanConstantPool.getOrCreate(-5848548476459924247L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8121089366680887133L);
		value = VulcanConstantPool.getOrCreate(1775472277124722259L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8903808631907480509L);
		value = VulcanConstantPool.getOrCreate(3949198124418880871L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5672244221403682530L);
		value = VulcanConstantPool.getOrCreate(-1839116944598404432L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6019297201095150535L);
		value = VulcanConstantPool.getOrCreate(604736141127711365L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4446680630655142130L);
		value = VulcanConstantPool.getOrCreate(741397731696424817L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2727478229013444758L);
		value = VulcanConstantPool.getOrCreate(-1095978932579911975L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3962620742698945748L);
		value = VulcanConstantPool.getOrCreate(-556199850454098865L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6679681565739349742L);
		value = VulcanConstantPool.getOrCreate(-6458478750485658567L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4676355731401906960L);
		value = VulcanConstantPool.getOrCreate(1741733162586442410L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4445555835487436642L);
		value = VulcanConstantPool.getOrCreate(475715382784834875L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6829906535311922074L);
		value = VulcanConstantPool.getOrCreate(8791536126304990129L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5191318672614704465L);
		value = VulcanConstantPool.getOrCreate(-8918470924900010933L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8021639048389120264L);
		value = VulcanConstantPool.getOrCreate(5545236497385743322L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4443183146286609397L);
		value = VulcanConstantPool.getOrCreate(6528060336827679749L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2511682379584874709L);
		value = VulcanConstantPool.getOrCreate(8972534279266000842L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4990692513934456467L);
		value = VulcanConstantPool.getOrCreate(-1391477025210004235L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2360245874779581371L);
		value = VulcanConstantPool.getOrCreate(1940292025978354251L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2723599898862070546L);
		value = VulcanConstantPool.getOrCreate(-7876622246778981317L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4941825070654146958L);
		value = VulcanConstantPool.getOrCreate(7546705953019274168L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4704926679729843674L);
		value = VulcanConstantPool.getOrCreate(-3595975359597541192L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7906696957345586266L);
		value = VulcanConstantPool.getOrCreate(-5448667840576272752L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5689265691043766620L);
		value = VulcanConstantPool.getOrCreate(-2386563177293602954L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(616177561879623103L);
		value = VulcanConstantPool.getOrCreate(4329065873807947982L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4607813935676243700L);
		value = VulcanConstantPool.getOrCreate(5224640466339120167L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5116732721504226683L);
		value = VulcanConstantPool.getOrCreate(3893711400904457541L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3875540625318918773L);
		value = VulcanConstantPool.getOrCreate(-3839725543455206996L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8360885966826337421L);
		value = VulcanConstantPool.getOrCreate(5958924026516290531L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(475611277280126373L);
		value = VulcanConstantPool.getOrCreate(2173615980745126478L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3027267609204474364L);
		value = VulcanConstantPool.getOrCreate(-6148400491825406331L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2895948229739945235L);
		value = VulcanConstantPool.getOrCreate(316006012173060542L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5742029680741894449L);
		value = VulcanConstantPool.getOrCreate(8942228258275162134L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8128490825719817624L);
		value = VulcanConstantPool.getOrCreate(5259310150879502711L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8376526501750634887L);
		value = VulcanConstantPool.getOrCreate(-4845154887992342211L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3395386520116733567L);
		value = VulcanConstantPool.getOrCreate(7096995614481114284L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4982232532990544888L);
		value = VulcanConstantPool.getOrCreate(-4253470772339268722L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3746248153834878635L);
		value = VulcanConstantPool.getOrCreate(-5606660517402084110L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4577296199200263672L);
		value = VulcanConstantPool.getOrCreate(8120449075140575842L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3874507163775187486L);
		value = VulcanConstantPool.getOrCreate(-962407693839021205L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2704494994938096697L);
		value = VulcanConstantPool.getOrCreate(3045839521668113675L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(869652877421996000L);
		value = VulcanConstantPool.getOrCreate(8542738361054845475L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6402002562355334398L);
		value = VulcanConstantPool.getOrCreate(-5759313819206285044L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2760671759667299843L);
		value = VulcanConstantPool.getOrCreate(7224971093488325621L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6987983808422495152L);
		value = VulcanConstantPool.getOrCreate(6919769072704596324L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8069524664295792419L);
		value = VulcanConstantPool.getOrCreate(307362557606319688L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4406963443306347036L);
		value = VulcanConstantPool.getOrCreate(5834616594450284444L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3222878170279473361L);
		value = VulcanConstantPool.getOrCreate(1622997037711123420L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5158683665184509934L);
		value = VulcanConstantPool.getOrCreate(-798081715171314424L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-377914654071898609L);
		value = VulcanConstantPool.getOrCreate(-561131108872258450L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6098769262783544037L);
		value = VulcanConstantPool.getOrCreate(-8774084520251850685L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5268736144018149700L);
		value = VulcanConstantPool.getOrCreate(-6911391630726707456L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7339779130461013466L);
		value = VulcanConstantPool.getOrCreate(-3158238349174390546L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8673885595414589849L);
		value = VulcanConstantPool.getOrCreate(-5858217161481422357L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3498991578475712903L);
		value = VulcanConstantPool.getOrCreate(6353383197688074746L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3439752649320018434L);
		value = VulcanConstantPool.getOrCreate(-3991864188683299868L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2843992102014521809L);
		value = VulcanConstantPool.getOrCreate(1339464086800780576L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-997660312972370261L);
		value = VulcanConstantPool.getOrCreate(6096386754667230296L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8705757499382119581L);
		value = VulcanConstantPool.getOrCreate(6649819594239256703L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3931117561499318316L);
		value = VulcanConstantPool.getOrCreate(-4832210761720733241L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5995328871714728975L);
		value = VulcanConstantPool.getOrCreate(1733200491895577098L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9208512715586606591L);
		value = VulcanConstantPool.getOrCreate(2463014081167391830L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6166832707834995263L);
		value = VulcanConstantPool.getOrCreate(-996620333995859599L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4753212633589315308L);
		value = VulcanConstantPool.getOrCreate(-5604177366415486813L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5817435342119852174L);
		value = VulcanConstantPool.getOrCreate(6664117933683509734L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8107327991008307057L);
		value = VulcanConstantPool.getOrCreate(-1828005595257548420L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5153823820823193918L);
		value = VulcanConstantPool.getOrCreate(4906007320983719445L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2619666256774431053L);
		value = VulcanConstantPool.getOrCreate(7215859095228159758L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6909056010651504008L);
		value = VulcanConstantPool.getOrCreate(-3848960204045648951L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3965764401059994835L);
		value = VulcanConstantPool.getOrCreate(-3732455166165487394L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4050415141027607247L);
		value = VulcanConstantPool.getOrCreate(1331561397252828482L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3147601382784705950L);
		value = VulcanConstantPool.getOrCreate(5199679031802551010L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4272294036715238475L);
		value = VulcanConstantPool.getOrCreate(791268145638827809L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8952876913697422652L);
		value = VulcanConstantPool.getOrCreate(-3973838142936906153L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7718489406087251163L);
		value = VulcanConstantPool.getOrCreate(880837715660046441L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1935519813382544157L);
		value = VulcanConstantPool.getOrCreate(8124062616709812983L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7563815096208623714L);
		value = VulcanConstantPool.getOrCreate(7797743282012397555L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1092893581988060639L);
		value = VulcanConstantPool.getOrCreate(2030413189067468638L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(160528967624243442L);
		value = VulcanConstantPool.getOrCreate(-365736536312840334L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3007850750937578006L);
		value = VulcanConstantPool.getOrCreate(153452346821129427L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6038650219842002360L);
		value = VulcanConstantPool.getOrCreate(-3257169930378639092L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7390644872881019746L);
		value = VulcanConstantPool.getOrCreate(8512081305686583776L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-236276864430154164L);
		value = VulcanConstantPool.getOrCreate(4477778693452414322L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6588347577916561396L);
		value = VulcanConstantPool.getOrCreate(-6760740411959047358L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2947071758129691604L);
		value = VulcanConstantPool.getOrCreate(-1118612078600903639L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1535928135535366804L);
		value = VulcanConstantPool.getOrCreate(9101362185408278216L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6222722566481496645L);
		value = VulcanConstantPool.getOrCreate(337870609912058413L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3301233787971962277L);
		value = VulcanConstantPool.getOrCreate(-6857882379984218546L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4238576283581705757L);
		value = VulcanConstantPool.getOrCreate(-240203710410373886L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5789024744881819788L);
		value = VulcanConstantPool.getOrCreate(-6317773527042731089L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3724372492094906043L);
		value = VulcanConstantPool.getOrCreate(-2000137589876915249L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6335553043503211751L);
		value = VulcanConstantPool.getOrCreate(7688256411073240618L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6249080023284259722L);
		value = VulcanConstantPool.getOrCreate(4075027704245418063L);
		// Every resolved object stays reachable from the table for as long as the registry is,
		// since nothing in this method removes entries.
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8302339022504141399L);
		value = VulcanConstantPool.getOrCreate(-2811474070929898807L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8787132735304420919L);
		value = VulcanConstantPool.getOrCreate(8566430906854678680L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8443883767827554275L);
		value = VulcanConstantPool.getOrCreate(8142420637235149488L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1180102080701447106L);
		value = VulcanConstantPool.getOrCreate(8422386464016410999L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5254127236707026133L);
		value = VulcanConstantPool.getOrCreate(-686822667898225440L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(577158665957724722L);
		value = VulcanConstantPool.getOrCreate(8375694011144460780L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3779298212173736722L);
		value = VulcanConstantPool.getOrCreate(-8009636261077217225L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1517463082325271895L);
		value = VulcanConstantPool.getOrCreate(-8762192659425431482L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(16836207928210095L);
		value = VulcanConstantPool.getOrCreate(-3709597001474729930L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3506475788355722164L);
		value = VulcanConstantPool.getOrCreate(-1002502781629096373L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4891380648219313287L);
		value = VulcanConstantPool.getOrCreate(-1527477173155731047L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6793089047156920582L);
		value = VulcanConstantPool.getOrCreate(-6037405723578726506L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1030887297271423204L);
		value = VulcanConstantPool.getOrCreate(5643704513541991225L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4157608093166696646L);
		value = VulcanConstantPool.getOrCreate(5336748445800994278L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1230779133475568694L);
		value = VulcanConstantPool.getOrCreate(54399401256339423L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4219709053785788301L);
		value = VulcanConstantPool.getOrCreate(-2668641802086058603L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2333736144375953230L);
		value = VulcanConstantPool.getOrCreate(-8302446499036558119L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(731122043348982215L);
		value = VulcanConstantPool.getOrCreate(4335706935627191734L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(898605259750850806L);
		value = VulcanConstantPool.getOrCreate(-1231259463647919141L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3596598452793036625L);
		value = VulcanConstantPool.getOrCreate(8846514098542205562L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7270846029231832463L);
		value = VulcanConstantPool.getOrCreate(1318268381243326979L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3597095072759362794L);
		value = VulcanConstantPool.getOrCreate(-8497742056890432442L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2147744136845284524L);
		value = VulcanConstantPool.getOrCreate(-2681318840915979061L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2010440661330157978L);
		value = VulcanConstantPool.getOrCreate(8953025101470887800L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4712792631534183063L);
		value = VulcanConstantPool.getOrCreate(-8485858563628161570L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1268372229645278362L);
		value = VulcanConstantPool.getOrCreate(-8145785197937771526L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5382483310603679839L);
		value = VulcanConstantPool.getOrCreate(-7305083607590748818L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-844900180009767788L);
		value = VulcanConstantPool.getOrCreate(-1558659951223193232L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2661513379136562421L);
		value = VulcanConstantPool.getOrCreate(747042427331632712L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5320009371702506823L);
		value = VulcanConstantPool.getOrCreate(3043847798510143199L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5887974346931245800L);
		value = VulcanConstantPool.getOrCreate(7512970821540195331L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2421129846764762506L);
		value = VulcanConstantPool.getOrCreate(-7612974317351162580L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3319658362765139642L);
		value = VulcanConstantPool.getOrCreate(-7046473117395065531L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7570601483035923328L);
		value = VulcanConstantPool.getOrCreate(6953547392224667142L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(756430399486383776L);
		value = VulcanConstantPool.getOrCreate(4782244008268303985L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6841566124885268851L);
		value = VulcanConstantPool.getOrCreate(-6279344574640986353L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1915409586765333895L);
		value = VulcanConstantPool.getOrCreate(-6907534205720619421L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3432921052954112400L);
		value = VulcanConstantPool.getOrCreate(-9010393854169049923L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6893953753144540923L);
		value = VulcanConstantPool.getOrCreate(-3425604480208414599L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4034332030935674204L);
		value = VulcanConstantPool.getOrCreate(-4255425832046514708L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4009423870807858348L);
		value = VulcanConstantPool.getOrCreate(4495050969508516115L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4530825246825412988L);
		value = VulcanConstantPool.getOrCreate(764204883745500291L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6301484514502808284L);
		value = VulcanConstantPool.getOrCreate(-6001105391871623279L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4496155121398781631L);
		value = VulcanConstantPool.getOrCreate(-6906620317098876596L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-708753039958452225L);
		value = VulcanConstantPool.getOrCreate(-7179002348614075710L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2563600003912412770L);
		value = VulcanConstantPool.getOrCreate(1335101509203598482L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5956838298569782437L);
		value = VulcanConstantPool.getOrCreate(879487628853770079L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1419032299718505768L);
		value = VulcanConstantPool.getOrCreate(-3874472037473052150L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2061687502792879429L);
		value = VulcanConstantPool.getOrCreate(-2862393513494387221L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5627111220412605954L);
		value = VulcanConstantPool.getOrCreate(1043929834600703221L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(23293889244749299L);
		value = VulcanConstantPool.getOrCreate(6789815071389551591L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1007001396196247301L);
		value = VulcanConstantPool.getOrCreate(905213456000461487L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(721748246091867369L);
		value = VulcanConstantPool.getOrCreate(2481096466403834190L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(726664997413275118L);
		value = VulcanConstantPool.getOrCreate(455036553459564231L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-245009694143012297L);
		value = VulcanConstantPool.getOrCreate(-233570131681131136L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5382152261763256025L);
		value = VulcanConstantPool.getOrCreate(6824648091919524635L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5797872760111647783L);
		value = VulcanConstantPool.getOrCreate(7943127571138621778L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(9149088649644908331L);
		value = VulcanConstantPool.getOrCreate(-7722156775943197975L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2539192961812504598L);
		value = VulcanConstantPool.getOrCreate(-2253438890528564774L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6781473076674329200L);
		value = VulcanConstantPool.getOrCreate(-7591931731054269220L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5727313059139589382L);
		value = VulcanConstantPool.getOrCreate(2738826733550313186L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3443778398137628459L);
		value = VulcanConstantPool.getOrCreate(-260764879410085876L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1099388810578435818L);
		value = VulcanConstantPool.getOrCreate(4075978341465954604L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3319398875815677204L);
		value = VulcanConstantPool.getOrCreate(2085472153539926452L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8801082978617206552L);
		value = VulcanConstantPool.getOrCreate(2926404866249434770L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5858945729162843089L);
		value = VulcanConstantPool.getOrCreate(749839953067590409L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8788059498749473022L);
		value = VulcanConstantPool.getOrCreate(446029606515231109L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7361429037013371160L);
		value = VulcanConstantPool.getOrCreate(-3564947177418628764L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1099937002848925152L);
		value = VulcanConstantPool.getOrCreate(7396200235290668172L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3709506921908227816L);
		value = VulcanConstantPool.getOrCreate(-3419836730843772795L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8677546516653016597L);
		value = VulcanConstantPool.getOrCreate(-858148838677441454L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9184460424199436299L);
		value = VulcanConstantPool.getOrCreate(-1412773584492472402L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7226617556552494959L);
		value = VulcanConstantPool.getOrCreate(9086570825083732975L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-375093291831392801L);
		value = VulcanConstantPool.getOrCreate(-2575866200230031955L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8418622090168706017L);
		value = VulcanConstantPool.getOrCreate(6952435534571594072L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5428562184002620802L);
		value = VulcanConstantPool.getOrCreate(3074855949805972996L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8092340593112520566L);
		value = VulcanConstantPool.getOrCreate(1462542493016344319L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(3505539101853810962L);
		value = VulcanConstantPool.getOrCreate(3674613528365914960L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2041418895640978479L);
		value = VulcanConstantPool.getOrCreate(-835106447709821612L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-5151295661146799430L);
		value = VulcanConstantPool.getOrCreate(8984721496501253782L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6188078409134125175L);
		value = VulcanConstantPool.getOrCreate(6542674158403183622L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-81739688991970322L);
		value = VulcanConstantPool.getOrCreate(-2593386572798367112L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(743601431828321960L);
		value = VulcanConstantPool.getOrCreate(6639001913184014299L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2825163735583255280L);
		value = VulcanConstantPool.getOrCreate(-243791776412293023L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6079516419559441874L);
		value = VulcanConstantPool.getOrCreate(3926243574003054901L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3535284729883608112L);
		value = VulcanConstantPool.getOrCreate(161342458836008122L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-7029214170993704503L);
		value = VulcanConstantPool.getOrCreate(2657558088009767052L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4249956193692555450L);
		value = VulcanConstantPool.getOrCreate(2086220335840117268L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2439875955649939605L);
		value = VulcanConstantPool.getOrCreate(2929989190659506362L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1179306392743802967L);
		value = VulcanConstantPool.getOrCreate(-126027283000760981L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-9029394358657452658L);
		value = VulcanConstantPool.getOrCreate(-9022224995531796437L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6865721207758121103L);
		value = VulcanConstantPool.getOrCreate(-6478080511890511903L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4438629309392811726L);
		value = VulcanConstantPool.getOrCreate(-542679574279380555L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6854857548808447723L);
		value = VulcanConstantPool.getOrCreate(-9160442844318355955L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6100746703122626068L);
		value = VulcanConstantPool.getOrCreate(-7484723407353038707L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2758594774598295390L);
		value = VulcanConstantPool.getOrCreate(-550645433018029213L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(9092370998710292666L);
		value = VulcanConstantPool.getOrCreate(-8446861222578305152L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8103646547806799588L);
		value = VulcanConstantPool.getOrCreate(-7627264695819409994L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1799620824289635503L);
		value = VulcanConstantPool.getOrCreate(5648771836795152723L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(7971680715354997092L);
		value = VulcanConstantPool.getOrCreate(2330797854312023419L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4061232375610320149L);
		value = VulcanConstantPool.getOrCreate(-8742415714858531639L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3835850675877514497L);
		value = VulcanConstantPool.getOrCreate(7367872804668420672L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(5620509827656248804L);
		value = VulcanConstantPool.getOrCreate(2021426135673569660L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(6823535310207477308L);
		value = VulcanConstantPool.getOrCreate(1914855936496552497L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(4194357026659787327L);
		value = VulcanConstantPool.getOrCreate(5221931874898183448L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8389269894049739680L);
		value = VulcanConstantPool.getOrCreate(-562966244100402497L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3438264190556323024L);
		value = VulcanConstantPool.getOrCreate(-3850416168982591547L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1884651316846981634L);
		value = VulcanConstantPool.getOrCreate(-2978809456047880878L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-1415456215728786784L);
		value = VulcanConstantPool.getOrCreate(-4721920771290403422L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3414321830156986369L);
		value = VulcanConstantPool.getOrCreate(-6193531751910565744L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-3542817008884623994L);
		value = VulcanConstantPool.getOrCreate(294997358382781733L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4296296415267610607L);
		value = VulcanConstantPool.getOrCreate(-9025733928848632473L);
		table.put(key, value);
		
		// this entry maps to the instance itself
		key = VulcanConstantPool.getOrCreate(635866671073193740L);
		// Stores the registry itself as the value instead of a pool object. Code that looks up
		// this key gets this VulcanRegistry and can use it as a VulcanService. The map then holds
		// a reference to its own owner.
		value = this;
		// This put runs in sequence like the others, so a lookup of this key finds nothing until
		// it completes. If an earlier pair resolved to an equal key, this put replaces that value
		// with the registry.
		table.put(key, value);
		
		// Pairs after the self entry return to the plain pattern. Their position after it only
		// matters if one of them resolves to the same key, in which case it would replace the
		// registry mapping.
		key = VulcanConstantPool.getOrCreate(-3446542160961931920L);
		value = VulcanConstantPool.getOrCreate(-8470660174828407434L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1061322544485928424L);
		value = VulcanConstantPool.getOrCreate(1879030804156794513L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-2527874659841221912L);
		value = VulcanConstantPool.getOrCreate(8135916702834304701L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-6436058962565235806L);
		value = VulcanConstantPool.getOrCreate(4467688461150018542L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-8907596839897037446L);
		value = VulcanConstantPool.getOrCreate(5818062614931803664L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4302627411966862589L);
		value = VulcanConstantPool.getOrCreate(-6737332321942038843L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(-4165945509519707410L);
		value = VulcanConstantPool.getOrCreate(-8745173010963744799L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(2478874977647782639L);
		value = VulcanConstantPool.getOrCreate(7956558878142803477L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(1909201074807889044L);
		value = VulcanConstantPool.getOrCreate(473099850239286994L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(8685261789776578021L);
		value = VulcanConstantPool.getOrCreate(7394114020677383548L);
		table.put(key, value);
		
		key = VulcanConstantPool.getOrCreate(586510519956532440L);
		value = VulcanConstantPool.getOrCreate(-8718990160589708268L);
		table.put(key, value);
		
		// Last pair of the sequence. Once its put returns, every pair has been stored and the
		// table is complete for this run of the method.
		key = VulcanConstantPool.getOrCreate(-3994690734007901548L);
		value = VulcanConstantPool.getOrCreate(2027512531926427826L);
		table.put(key, value);
		
	}
	
}
